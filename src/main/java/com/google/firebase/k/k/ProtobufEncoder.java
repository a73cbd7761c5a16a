/*
 * Encodes objects with encoders registered per class, either to a given stream or into a new byte
 * array. Builder keeps object encoders and value encoders in two maps, and registering one kind
 * for a class removes the other kind, so a class has at most one encoder. A type with neither kind
 * goes to the fallback, which throws EncodingException.
 */
package com.google.firebase.k.k;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Built by Builder with its own copies of the maps. Each encode call creates a fresh
 * ProtobufDataEncoderContext over those maps and the fallback.
 */
public class ProtobufEncoder {

  public static final class Builder implements EncoderConfig<Builder> {
    private static final ObjectEncoder<Object> DEFAULT_FALLBACK_ENCODER = FallbackEncoder.THROWING;
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    private ObjectEncoder<Object> fallbackEncoder = DEFAULT_FALLBACK_ENCODER;

    // Body of the fallback encoder: no encoder is registered for the value's type.
    static void throwNoEncoderFound(Object obj, ObjectEncoderContext context) {
      throw new EncodingException(
          "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }

    /**
     * The configurator registers its encoders through this same builder, so the removal rule below
     * applies to them, and returning this keeps the call chainable.
     */
    public Builder configureWith(Configurator configurator) {
      configurator.configure(this);
      return this;
    }

    public <T> Builder registerObjectEncoder(Class<T> clazz, ObjectEncoder<? super T> encoder) {
      objectEncoders.put(clazz, encoder);
      // The last registration for a class wins. For example, a value encoder for Foo followed by
      // an object encoder for Foo leaves only the object encoder.
      valueEncoders.remove(clazz);
      return this;
    }

    public ProtobufEncoder build() {
      // Because the maps are copied, the builder can keep registering after build without changing
      // an encoder it has already built.
      return new ProtobufEncoder(new HashMap<>(objectEncoders), new HashMap<>(valueEncoders), fallbackEncoder);
    }

    @Override
    public <U> Builder registerEncoder(Class<U> clazz, ObjectEncoder<? super U> encoder) {
      // Delegating keeps the object-encoder path and its removal of a value encoder in one place.
      registerObjectEncoder(clazz, encoder);
      return this;
    }

    /** Like registerObjectEncoder the other way round: a value encoder drops the object encoder of the same class. */
    @Override
    public <U> Builder registerEncoder(
        Class<U> clazz, ValueEncoder<? super U> encoder) {
      valueEncoders.put(clazz, encoder);
      objectEncoders.remove(clazz);
      return this;
    }
  }

  private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  private final ObjectEncoder<Object> fallbackEncoder;

  ProtobufEncoder(
      Map<Class<?>, ObjectEncoder<?>> objectEncoders,
      Map<Class<?>, ValueEncoder<?>> valueEncoders,
      ObjectEncoder<Object> fallbackEncoder) {
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void encode(Object obj, OutputStream outputStream) throws IOException {
    // An IOException from the stream reaches the caller.
    new ProtobufDataEncoderContext(outputStream, objectEncoders, valueEncoders, fallbackEncoder).encode(obj);
  }

  public byte[] encode(Object obj) {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    try {
      // An IOException is ignored here, and the bytes written before it are still returned.
      encode(obj, byteArrayOutputStream);
    } catch (IOException ignored) {
    }
    return byteArrayOutputStream.toByteArray();
  }
}
