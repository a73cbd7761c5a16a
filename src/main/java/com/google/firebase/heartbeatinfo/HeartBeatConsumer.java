package com.google.firebase.heartbeatinfo;

/** A heartbeat consumer: the container hands DefaultHeartBeatInfo the set of these it holds. */
public interface HeartBeatConsumer {}
