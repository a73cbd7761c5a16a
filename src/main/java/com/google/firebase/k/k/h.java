package com.google.firebase.k.k;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Built by a_2 with its own copies of the maps. Each encode call creates a fresh g over those maps
 * and the fallback.
 */
public class h {

  public static final class a_2 implements com.google.firebase.encoders.config.EncoderConfig<a_2> {
    private static final com.google.firebase.encoders.ObjectEncoder<Object> d = b_2.a;
    private final Map<Class<?>, com.google.firebase.encoders.ObjectEncoder<?>> a = new HashMap<>();
    private final Map<Class<?>, com.google.firebase.encoders.ValueEncoder<?>> b = new HashMap<>();
    private com.google.firebase.encoders.ObjectEncoder<Object> c = d;

    // Body of the fallback encoder: no encoder is registered for the value's type.
    static void access$000(Object obj, com.google.firebase.encoders.ObjectEncoderContext context) {
      throw new com.google.firebase.encoders.EncodingException(
          "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }

    public a_2 a(com.google.firebase.encoders.config.Configurator configurator) {
      configurator.configure(this);
      return this;
    }

    /**
     * Registering an object encoder drops any value encoder for the same class, so this builder
     * never leaves a class in both maps.
     */
    public <T> a_2 a_6(Class<T> clazz, com.google.firebase.encoders.ObjectEncoder<? super T> encoder) {
      a.put(clazz, encoder);
      b.remove(clazz);
      return this;
    }

    public h a() {
      // The maps are copied, so later registrations on the builder leave this instance unchanged.
      return new h(new HashMap<>(a), new HashMap<>(b), c);
    }

    @Override
    public <U> a_2 registerEncoder(Class<U> clazz, com.google.firebase.encoders.ObjectEncoder<? super U> encoder) {
      a_6(clazz, encoder);
      return this;
    }

    /** Like a_6 the other way round: a value encoder drops the object encoder of the same class. */
    @Override
    public <U> a_2 registerEncoder(
        Class<U> clazz, com.google.firebase.encoders.ValueEncoder<? super U> encoder) {
      b.put(clazz, encoder);
      a.remove(clazz);
      return this;
    }
  }

  private final Map<Class<?>, com.google.firebase.encoders.ObjectEncoder<?>> a;
  private final Map<Class<?>, com.google.firebase.encoders.ValueEncoder<?>> b;
  private final com.google.firebase.encoders.ObjectEncoder<Object> c;

  h(
      Map<Class<?>, com.google.firebase.encoders.ObjectEncoder<?>> objectEncoders,
      Map<Class<?>, com.google.firebase.encoders.ValueEncoder<?>> valueEncoders,
      com.google.firebase.encoders.ObjectEncoder<Object> fallbackEncoder) {
    this.a = objectEncoders;
    this.b = valueEncoders;
    this.c = fallbackEncoder;
  }

  public static a_2 a() {
    return new a_2();
  }

  public void a(Object obj, OutputStream outputStream) throws IOException {
    new g(outputStream, a, b, c).a(obj);
  }

  /**
   * An IOException is swallowed, and the bytes written before it are still returned.
   */
  public byte[] a(Object obj) {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    try {
      a(obj, byteArrayOutputStream);
    } catch (IOException ignored) {
    }
    return byteArrayOutputStream.toByteArray();
  }
}
