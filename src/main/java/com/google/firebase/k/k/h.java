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

  public static final class a_2 implements com.google.firebase.k.i.b_2 {
    private static final com.google.firebase.k.e_2<Object> d = b_2.a;
    private final Map<Class<?>, com.google.firebase.k.e_2<?>> a = new HashMap<>();
    private final Map<Class<?>, com.google.firebase.k.g<?>> b = new HashMap<>();
    private com.google.firebase.k.e_2<Object> c = d;

    // Body of the fallback encoder: no encoder is registered for the value's type.
    static void access$000(Object obj, com.google.firebase.k.f context) {
      throw new com.google.firebase.k.c_2(
          "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }

    public a_2 a(com.google.firebase.k.i.a_2 configurator) {
      configurator.a(this);
      return this;
    }

    /**
     * Registering an object encoder drops any value encoder for the same class, so this builder
     * never leaves a class in both maps.
     */
    public <T> a_2 a_6(Class<T> clazz, com.google.firebase.k.e_2<? super T> encoder) {
      a.put(clazz, encoder);
      b.remove(clazz);
      return this;
    }

    public h a() {
      // The maps are copied, so later registrations on the builder leave this instance unchanged.
      return new h(new HashMap<>(a), new HashMap<>(b), c);
    }

    @Override
    public com.google.firebase.k.i.b_2 a(Class clazz, com.google.firebase.k.e_2 encoder) {
      a_6(clazz, encoder);
      return this;
    }
  }

  private final Map<Class<?>, com.google.firebase.k.e_2<?>> a;
  private final Map<Class<?>, com.google.firebase.k.g<?>> b;
  private final com.google.firebase.k.e_2<Object> c;

  h(
      Map<Class<?>, com.google.firebase.k.e_2<?>> objectEncoders,
      Map<Class<?>, com.google.firebase.k.g<?>> valueEncoders,
      com.google.firebase.k.e_2<Object> fallbackEncoder) {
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
