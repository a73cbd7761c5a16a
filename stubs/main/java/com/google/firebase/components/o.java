package com.google.firebase.components;

import java.util.Set;

/**
 * Stands in for the Firebase components runtime's ComponentContainer: what a component's factory
 * asks for its dependencies.
 */
public interface o {
  <T> T a(Class<T> type);

  <T> Set<T> b(Class<T> type);
}
