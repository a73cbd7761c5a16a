package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Firebase components runtime's Component: the dependencies of a type and the
 * factory that builds its instance from a container.
 */
public final class n<T> {
  private final List<u> a;
  private final q<T> b;

  private n(List<u> dependencies, q<T> factory) {
    this.a = dependencies;
    this.b = factory;
  }

  public static <T> b_2<T> a(Class<T> type) {
    return new b_2<>();
  }

  /** Builds the instance with the factory, from the container. */
  public T a(o container) {
    return b.a(container);
  }

  public static final class b_2<T> {
    private final List<u> a = new ArrayList<>();
    private q<T> b;

    public b_2<T> a(u dependency) {
      a.add(dependency);
      return this;
    }

    public b_2<T> a(q<T> factory) {
      b = factory;
      return this;
    }

    public n<T> a() {
      return new n<>(a, b);
    }
  }
}
