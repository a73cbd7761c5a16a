package com.google.firebase.k.k;

import java.io.IOException;

class ProtobufValueEncoderContext implements com.google.firebase.encoders.ValueEncoderContext {
  private boolean encoded = false;

  private final ProtobufDataEncoderContext objectEncoderContext;
  private com.google.firebase.encoders.FieldDescriptor field;
  private boolean nested = false;

  ProtobufValueEncoderContext(ProtobufDataEncoderContext encoder) {
    this.objectEncoderContext = encoder;
  }

  /**
   * Only one value may be written per field. A second write before the next reset throws EncodingException.
   */
  private void checkNotUsed() {
    if (encoded) {
      throw new com.google.firebase.encoders.EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    encoded = true;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(String value) throws IOException {
    checkNotUsed();
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(boolean value) throws IOException {
    checkNotUsed();
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(float value) throws IOException {
    checkNotUsed();
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(double value) throws IOException {
    checkNotUsed();
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(int value) throws IOException {
    checkNotUsed();
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(long value) throws IOException {
    checkNotUsed();
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  @Override
  public com.google.firebase.encoders.ValueEncoderContext add(byte[] value) throws IOException {
    checkNotUsed();
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  /**
   * Resets the guard for a new field so one instance can be reused across fields. field and nested are
   * passed to every write.
   */
  void resetContext(com.google.firebase.encoders.FieldDescriptor fieldDescriptor, boolean nested) {
    this.encoded = false;
    this.field = fieldDescriptor;
    this.nested = nested;
  }
}
