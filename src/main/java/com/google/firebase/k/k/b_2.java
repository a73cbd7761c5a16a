package com.google.firebase.k.k;

import com.google.firebase.encoders.ObjectEncoder;

/** Holds the fallback encoder h's builder starts with: it throws for a type without an encoder. */
final class b_2 {
  static final ObjectEncoder<Object> a = h.a_2::access$000;

  private b_2() {}
}
