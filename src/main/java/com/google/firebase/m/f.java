package com.google.firebase.m;

/** Heartbeat info: which heartbeat is due now for an SDK's tag. */
public interface f {
  a_2 a(String heartBeatTag);

  /** SDK: the tag's daily heartbeat is due; GLOBAL: the app's; COMBINED: both; NONE: neither. */
  enum a_2 {
    NONE,
    SDK,
    GLOBAL,
    COMBINED
  }
}
