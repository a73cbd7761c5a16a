package com.google.firebase.k.k;

import java.io.IOException;

class i implements com.google.firebase.encoders.ValueEncoderContext {
  private boolean a = false;

  private final g d;
  private com.google.firebase.encoders.FieldDescriptor c;
  private boolean b = false;

  i(g encoder) {
    this.d = encoder;
  }

  /**
   * Only one value may be written per field. A second write before the next reset throws EncodingException.
   */
  private void a() {
    if (a) {
      throw new com.google.firebase.encoders.EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    a = true;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(String value) throws IOException {
    a();
    d.a(c, value, b);
    return this;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(boolean value) throws IOException {
    a();
    d.a(c, value, b);
    return this;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(float value) throws IOException {
    a();
    d.a(c, value, b);
    return this;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(double value) throws IOException {
    a();
    d.a(c, value, b);
    return this;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(int value) throws IOException {
    a();
    d.a(c, value, b);
    return this;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(long value) throws IOException {
    a();
    d.a(c, value, b);
    return this;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(byte[] value) throws IOException {
    a();
    d.a(c, value, b);
    return this;
  }

  /**
   * Resets the guard for a new field so one instance can be reused across fields. c and b are
   * passed to every write.
   */
  void a(com.google.firebase.encoders.FieldDescriptor fieldDescriptor, boolean nested) {
    this.a = false;
    this.c = fieldDescriptor;
    this.b = nested;
  }
}
