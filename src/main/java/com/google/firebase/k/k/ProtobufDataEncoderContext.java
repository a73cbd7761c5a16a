/*
 * Encodes objects as protobuf messages through registered encoders. ProtobufEncoder creates one of
 * these over its stream for each encode call. An ObjectEncoder then calls add for each field, and
 * add picks the wire form from the value's runtime type. Nested messages and map entries get a
 * fresh context over a buffer, with the same encoder maps and fallback. A value encoder writes
 * through this context's single ProtobufValueEncoderContext, which calls back into the typed add
 * methods.
 */
package com.google.firebase.k.k;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.ProtoEnum;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * The protobuf wire format behind ProtobufEncoder. Each field goes straight to the stream as a key (tag << 3 |
 * wire type) and its value; the tag and the integer encoding come from the field's @Protobuf.
 * A default value (0, false, empty string or bytes) is left out unless the last argument, "nested",
 * is true: it is for the elements of a repeated field, where each one counts. A nested message is
 * encoded into a buffer first, so that its length can be written before its bytes.
 */
@SuppressWarnings("unchecked")
final class ProtobufDataEncoderContext implements ObjectEncoderContext {
  private static final FieldDescriptor MAP_KEY =
      FieldDescriptor.builder("key").withProperty(AtProtobuf.builder().tag(1).build()).build();
  private static final FieldDescriptor MAP_VALUE =
      FieldDescriptor.builder("value").withProperty(AtProtobuf.builder().tag(2).build()).build();
  // A map is a repeated message of entries with the key in field 1 and the value in field 2.
  private static final ObjectEncoder<Object> MAP_ENTRY = (entry, context) ->
      context.add(MAP_KEY, ((Map.Entry<?, ?>) entry).getKey())
          .add(MAP_VALUE, ((Map.Entry<?, ?>) entry).getValue());

  private final OutputStream out;
  private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  private final ObjectEncoder<Object> fallback;
  /**
   * One value context serves every value-encoded field of this message; add resets it before each
   * use.
   */
  private final ProtobufValueEncoderContext valueContext = new ProtobufValueEncoderContext(this);

  ProtobufDataEncoderContext(
      OutputStream out,
      Map<Class<?>, ObjectEncoder<?>> objectEncoders,
      Map<Class<?>, ValueEncoder<?>> valueEncoders,
      ObjectEncoder<Object> fallback) {
    this.out = out;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallback = fallback;
  }

  /** Writes the fields of obj to this stream's message: by its object encoder, or the fallback. */
  ProtobufDataEncoderContext encode(Object obj) throws IOException {
    // The lookup is by exact runtime class, so a subclass of a registered type goes to the
    // fallback. The builder's default fallback throws EncodingException.
    ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(obj.getClass());
    (encoder != null ? encoder : fallback).encode(obj, this);
    return this;
  }

  /**
   * The checks run in a fixed order, and the order matters. Collections and maps are caught before
   * the object-encoder lookup, so an encoder registered for a List or Map class is never reached.
   * A ProtoEnum with a registered object or value encoder uses that encoder instead of its number.
   * A null value writes nothing, as a default value would.
   */
  ProtobufDataEncoderContext add(FieldDescriptor field, Object value, boolean nested) throws IOException {
    if (value == null) {
      return this;
    }
    if (value instanceof CharSequence) {
      // Strings become UTF-8 bytes and take the byte[] path, so an empty string is skipped just
      // like empty bytes.
      return add(field, value.toString().getBytes(StandardCharsets.UTF_8), nested);
    }
    if (value instanceof byte[]) {
      return add(field, (byte[]) value, nested);
    }
    if (value instanceof Collection) {
      for (Object element : (Collection<?>) value) {
        // Each element is passed with nested set to true, so a 0 or empty element is still written
        // and the element count is kept. For example, the list [0, 5] under tag 3 with default
        // encoding gives the bytes 18 00 18 05.
        add(field, element, true);
      }
      return this;
    }
    if (value instanceof Map) {
      for (Object entry : ((Map<?, ?>) value).entrySet()) {
        // Each entry becomes its own length-delimited message. Inside MAP_ENTRY the key and value
        // go through add with nested set to false, so a 0 key or value is left out of the entry.
        message(field, entry, MAP_ENTRY);
      }
      return this;
    }
    if (value instanceof Boolean) {
      return add(field, (boolean) (Boolean) value, nested);
    }
    if (value instanceof Double) {
      return add(field, (double) (Double) value, nested);
    }
    if (value instanceof Float) {
      return add(field, (float) (Float) value, nested);
    }
    if (value instanceof Long || value instanceof Integer) {
      // A boxed Integer or Long keeps its width for FIXED encoding: 4 bytes for an Integer and 8
      // for a Long.
      return integer(field, ((Number) value).longValue(), value instanceof Long ? 8 : 4, nested);
    }
    ObjectEncoder<Object> objectEncoder =
        (ObjectEncoder<Object>) objectEncoders.get(value.getClass());
    if (objectEncoder != null) {
      return message(field, value, objectEncoder);
    }
    ValueEncoder<Object> valueEncoder = (ValueEncoder<Object>) valueEncoders.get(value.getClass());
    if (valueEncoder != null) {
      valueContext.resetContext(field, nested);
      valueEncoder.encode(value, valueContext);
      return this;
    }
    if (value instanceof ProtoEnum) {
      return add(field, ((ProtoEnum) value).getNumber(), nested);
    }
    // Any value left over is encoded as a nested message through the fallback encoder.
    return message(field, value, fallback);
  }

  ProtobufDataEncoderContext add(FieldDescriptor field, byte[] value, boolean nested) throws IOException {
    Protobuf protobuf = protobuf(field);
    if (value.length > 0 || nested) {
      // Wire type 2 is the key, then the length as a varint, then the raw bytes. For example, tag
      // 1 with the two bytes 68 69 gives 0A 02 68 69.
      key(protobuf, 2);
      varint(value.length);
      out.write(value);
    }
    return this;
  }

  ProtobufDataEncoderContext add(FieldDescriptor field, boolean value, boolean nested) throws IOException {
    Protobuf protobuf = protobuf(field);
    if (value || nested) {
      key(protobuf, 0);
      // A bool is a one-byte varint, and false is written only when nested is true.
      varint(value ? 1 : 0);
    }
    return this;
  }

  ProtobufDataEncoderContext add(FieldDescriptor field, float value, boolean nested) throws IOException {
    // The raw bits are compared with zero, so 0.0 is skipped while -0.0 is written. A NaN keeps
    // its exact bit pattern.
    return fixed(field, Float.floatToRawIntBits(value), 4, nested);
  }

  ProtobufDataEncoderContext add(FieldDescriptor field, double value, boolean nested) throws IOException {
    return fixed(field, Double.doubleToRawLongBits(value), 8, nested);
  }

  ProtobufDataEncoderContext add(FieldDescriptor field, int value, boolean nested) throws IOException {
    return integer(field, value, 4, nested);
  }

  ProtobufDataEncoderContext add(FieldDescriptor field, long value, boolean nested) throws IOException {
    return integer(field, value, 8, nested);
  }

  /** An int comes sign-extended: its varint and zigzag forms are then those of int32 and sint32. */
  private ProtobufDataEncoderContext integer(FieldDescriptor field, long value, int fixedSize, boolean nested)
      throws IOException {
    Protobuf protobuf = protobuf(field);
    if (protobuf.intEncoding() == Protobuf.IntEncoding.FIXED) {
      return fixed(field, value, fixedSize, nested);
    }
    if (value != 0 || nested) {
      key(protobuf, 0);
      boolean zigzag = protobuf.intEncoding() == Protobuf.IntEncoding.SIGNED;
      // Zigzag maps signed values to unsigned ones so small negatives stay short: -1 gives (-2) ^
      // (-1) = 1, 1 gives 2, and -2 gives 3. Without zigzag, a negative value is sign-extended to
      // 64 bits and takes ten varint bytes.
      varint(zigzag ? (value << 1) ^ (value >> 63) : value);
    }
    return this;
  }

  /** fixed32 (wire type 5) or fixed64 (wire type 1), little-endian. */
  private ProtobufDataEncoderContext fixed(FieldDescriptor field, long bits, int size, boolean nested) throws IOException {
    Protobuf protobuf = protobuf(field);
    if (bits != 0 || nested) {
      // A size of 4 gives wire type 5, and any other size gives 1. Bytes are written lowest first,
      // so the value 1 as fixed32 is 01 00 00 00.
      key(protobuf, size == 4 ? 5 : 1);
      for (int i = 0; i < size; i++) {
        out.write((int) (bits >>> (8 * i)) & 0xFF);
      }
    }
    return this;
  }

  private ProtobufDataEncoderContext message(FieldDescriptor field, Object value, ObjectEncoder<Object> encoder)
      throws IOException {
    // The child message is encoded in full before its key, because its length prefix must come
    // first. An empty nested message is still written as its key and a length of 0, unlike a
    // default scalar.
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // The child context shares the encoder maps and fallback but has its own value context, so the
    // parent's value context is not disturbed.
    encoder.encode(value, new ProtobufDataEncoderContext(buffer, objectEncoders, valueEncoders, fallback));
    key(protobuf(field), 2);
    varint(buffer.size());
    buffer.writeTo(out);
    return this;
  }

  private static Protobuf protobuf(FieldDescriptor field) {
    Protobuf protobuf = field.getProperty(Protobuf.class);
    if (protobuf == null) {
      // This is thrown for any field without @Protobuf, which includes every field added by name
      // alone.
      throw new EncodingException("Field has no @Protobuf config");
    }
    return protobuf;
  }

  private void key(Protobuf protobuf, int wireType) throws IOException {
    // For example, tag 3 with wire type 2 gives (3 << 3) | 2 = 26, written as the single byte 1A.
    // Casting to long before the shift keeps a large tag from overflowing int.
    varint(((long) protobuf.tag() << 3) | wireType);
  }

  private void varint(long value) throws IOException {
    // Each byte carries seven bits, lowest group first, with the high bit set on every byte but
    // the last. Because the shift is unsigned, a negative value ends after ten bytes. For example,
    // 300 gives AC 02.
    while ((value & ~0x7FL) != 0) {
      out.write((int) (value & 0x7F) | 0x80);
      value >>>= 7;
    }
    out.write((int) value);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
    // The public entry points pass nested as false, so default values are dropped for top-level
    // fields.
    return add(field, value, false);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
    return add(field, value, false);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
    return add(field, value, false);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
    return add(field, value, false);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
    return add(field, value, false);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
    return add(field, value, false);
  }

  // A field given by name alone has no @Protobuf tag, so these throw.
  @Override
  public ObjectEncoderContext add(String name, Object value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public ObjectEncoderContext add(String name, double value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public ObjectEncoderContext add(String name, int value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public ObjectEncoderContext add(String name, long value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public ObjectEncoderContext add(String name, boolean value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  /** The fields of obj join this message. */
  @Override
  public ObjectEncoderContext inline(Object obj) throws IOException {
    // The object's encoder writes into this same context, with no key or length, so its fields
    // merge into the current message.
    return encode(obj);
  }

  // The wire format needs a nested message's length before its bytes, so no open-ended context.
  @Override
  public ObjectEncoderContext nested(String name) {
    throw new EncodingException("nested() is not supported, add the nested object instead");
  }

  @Override
  public ObjectEncoderContext nested(FieldDescriptor field) {
    throw new EncodingException("nested() is not supported, add the nested object instead");
  }
}
