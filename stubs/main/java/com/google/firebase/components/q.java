package com.google.firebase.components;

/**
 * Stands in for the Firebase components runtime's component factory: builds a component's instance
 * from a container.
 */
public interface q<T> {
  T a(o container);
}
