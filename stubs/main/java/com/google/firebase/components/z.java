package com.google.firebase.components;

import com.google.firebase.n.b_2;

/** Stands in for the Firebase components runtime's Lazy: asks its provider once, then keeps it. */
public class z<T> implements b_2<T> {
  private b_2<T> a;
  private T b;

  public z(b_2<T> provider) {
    this.a = provider;
  }

  @Override
  public synchronized T get() {
    if (a != null) {
      b = a.get();
      a = null;
    }
    return b;
  }
}
