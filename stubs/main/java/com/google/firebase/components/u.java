package com.google.firebase.components;

/**
 * Stands in for the Firebase components runtime's Dependency: a component needs one instance of a
 * type (c) or the set of all instances of it (d).
 */
public final class u {
  final Class<?> a;
  final boolean b;

  private u(Class<?> type, boolean set) {
    this.a = type;
    this.b = set;
  }

  public static u c(Class<?> type) {
    return new u(type, false);
  }

  public static u d(Class<?> type) {
    return new u(type, true);
  }
}
