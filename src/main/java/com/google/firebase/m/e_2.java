package com.google.firebase.m;

/** A heartbeat consumer: the container hands d_2 the set of these it holds. */
public interface e_2 {}
