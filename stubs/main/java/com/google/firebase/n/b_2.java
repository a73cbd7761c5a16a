package com.google.firebase.n;

/** Stands in for the Firebase components runtime's Provider: hands out an instance on demand. */
public interface b_2<T> {
  T get();
}
