/*
 * Lets a ValueEncoder write a registered type as a single field value. ProtobufDataEncoderContext
 * owns one instance, calls resetContext with the field and its nested flag, and then hands the
 * instance to the value encoder. Each add forwards the value to the owner's typed add for that
 * field, so the owner's default-skipping rules and wire forms apply.
 */
package com.google.firebase.k.k;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

class ProtobufValueEncoderContext implements ValueEncoderContext {
  /**
   * The first write after a reset sets this flag, and checkNotUsed rejects any later write until
   * the next reset.
   */
  private boolean encoded = false;

  private final ProtobufDataEncoderContext objectEncoderContext;
  /**
   * This stays null until the first resetContext, so resetContext must run before any add.
   */
  private FieldDescriptor field;
  private boolean nested = false;

  ProtobufValueEncoderContext(ProtobufDataEncoderContext encoder) {
    this.objectEncoderContext = encoder;
  }

  /**
   * Only one value may be written per field. A second write before the next reset throws EncodingException.
   */
  private void checkNotUsed() {
    if (encoded) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    // The flag is set before the write, so a write that throws still counts as used until the next
    // reset.
    encoded = true;
  }

  @Override
  public ValueEncoderContext add(String value) throws IOException {
    checkNotUsed();
    // A String goes through the owner's Object overload, which turns it into UTF-8 bytes. A null
    // String writes nothing but still marks the context as used.
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  @Override
  public ValueEncoderContext add(boolean value) throws IOException {
    checkNotUsed();
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  @Override
  public ValueEncoderContext add(float value) throws IOException {
    checkNotUsed();
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  @Override
  public ValueEncoderContext add(double value) throws IOException {
    checkNotUsed();
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  @Override
  public ValueEncoderContext add(int value) throws IOException {
    checkNotUsed();
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  @Override
  public ValueEncoderContext add(long value) throws IOException {
    checkNotUsed();
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  @Override
  public ValueEncoderContext add(byte[] value) throws IOException {
    checkNotUsed();
    objectEncoderContext.add(field, value, nested);
    return this;
  }

  /**
   * Resets the guard for a new field so one instance can be reused across fields. field and nested are
   * passed to every write.
   */
  void resetContext(FieldDescriptor fieldDescriptor, boolean nested) {
    this.encoded = false;
    this.field = fieldDescriptor;
    this.nested = nested;
  }
}
