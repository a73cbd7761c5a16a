/*
 * Tests of ProtobufEncoder's wire output and its errors. Encoders are registered per class: an
 * ObjectEncoder adds tagged fields, and a ValueEncoder writes one value into the field that holds
 * it. Each field's tag comes from the AtProtobuf property that field() attaches. The tests check
 * exact bytes for varint, string, nested, repeated and value-encoded fields, and check that an
 * unregistered type or a second value in one field throws EncodingException.
 */
package com.google.firebase.k.k;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import org.junit.Test;

public class ProtobufEncoderTest {
  /**
   * These types are empty; only their class picks which registered encoder runs.
   */
  static final class Outer {}

  static final class Inner {}

  static final class Id {}

  /**
   * The name is built from the tag, so descriptors with different tags never share a name.
   */
  private static FieldDescriptor field(int tag) {
    return FieldDescriptor.builder("f" + tag)
        .withProperty(AtProtobuf.builder().tag(tag).build()).build();
  }

  @Test
  public void encodesAMessageInTheWireFormat() {
    ObjectEncoder<Outer> outer = (o, c) -> c.add(field(1), 150).add(field(2), "hi")
        .add(field(3), new Inner()).add(field(4), Arrays.asList(1, 0)).add(field(5), 0)
        .add(field(6), new Id());
    ObjectEncoder<Inner> inner = (o, c) -> c.add(field(1), 1);
    ValueEncoder<Id> id = (o, c) -> c.add("x");
    ProtobufEncoder encoder = ProtobufEncoder.builder()
        .configureWith(config -> config.registerEncoder(Outer.class, outer)
            .registerEncoder(Inner.class, inner).registerEncoder(Id.class, id)).build();

    // Each key byte is (tag << 3) | wire type; for example the string's 0x12 is (2 << 3) | 2. 150
    // becomes the varint 0x96 0x01: its low seven bits 0x16 with the continuation bit set, then
    // 150 >> 7 = 1.
    byte[] expected = {
      0x08, (byte) 0x96, 0x01, // 1: varint 150
      0x12, 0x02, 'h', 'i', // 2: string "hi"
      0x1A, 0x02, 0x08, 0x01, // 3: nested message {1: 1}
      0x20, 0x01, 0x20, 0x00, // 4: repeated 1, 0 (the 0 counts in a repeated field)
      // 5: the default 0 is left out
      0x32, 0x01, 'x' // 6: one string through the value encoder
    };
    assertArrayEquals(expected, encoder.encode(new Outer()));
  }

  @Test
  public void anUnknownTypeThrows() {
    // A builder with nothing registered has no encoder for any type, so encoding fails at lookup
    // before any field is written.
    EncodingException e = assertThrows(EncodingException.class,
        () -> ProtobufEncoder.builder().build().encode(new Inner()));
    // The message uses the canonical name, with a dot rather than $ before the nested class Inner.
    assertEquals(
        "Couldn't find encoder for type com.google.firebase.k.k.ProtobufEncoderTest.Inner",
        e.getMessage());
  }

  @Test
  public void aSecondValueInOneFieldThrows() {
    ObjectEncoder<Outer> outer = (o, c) -> c.add(field(1), new Id());
    // A value encoder may write only one value into its field; adding 2 after 1 is the second
    // value that must throw.
    ValueEncoder<Id> twice = (o, c) -> c.add(1).add(2);
    ProtobufEncoder encoder = ProtobufEncoder.builder().registerObjectEncoder(Outer.class, outer)
        .registerEncoder(Id.class, twice).build();

    // This test uses the stream overload, and the error comes out of encode itself.
    assertThrows(
        EncodingException.class, () -> encoder.encode(new Outer(), new ByteArrayOutputStream()));
  }
}
