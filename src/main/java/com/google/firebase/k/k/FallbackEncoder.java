package com.google.firebase.k.k;

import com.google.firebase.encoders.ObjectEncoder;

/** Holds the fallback encoder ProtobufEncoder's builder starts with: it throws for a type without an encoder. */
final class FallbackEncoder {
  static final ObjectEncoder<Object> THROWING = ProtobufEncoder.Builder::throwNoEncoderFound;

  private FallbackEncoder() {}
}
