package com.google.firebase.k.k;

import java.io.IOException;

class i implements com.google.firebase.k.h {
  private boolean a = false;

  private final g d;
  private com.google.firebase.k.d_2 c;
  private boolean b = false;

  i(g encoder) {
    this.d = encoder;
  }

  /**
   * Only one value may be written per field. A second write before the next reset throws c_2.
   */
  private void a() {
    if (a) {
      throw new com.google.firebase.k.c_2("Cannot encode a second value in the ValueEncoderContext");
    }
    a = true;
  }

  @Override
  public com.google.firebase.k.h a(String value) throws IOException {
    a();
    d.a(c, value, b);
    return this;
  }

  @Override
  public com.google.firebase.k.h a(boolean value) throws IOException {
    a();
    d.a(c, value, b);
    return this;
  }

  /**
   * Resets the guard for a new field so one instance can be reused across fields. c and b are
   * passed to every write.
   */
  void a(com.google.firebase.k.d_2 fieldDescriptor, boolean nested) {
    this.a = false;
    this.c = fieldDescriptor;
    this.b = nested;
  }
}
