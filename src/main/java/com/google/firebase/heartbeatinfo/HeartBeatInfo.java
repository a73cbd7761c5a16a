package com.google.firebase.heartbeatinfo;

/** Heartbeat info: which heartbeat is due now for an SDK's tag. */
public interface HeartBeatInfo {
  HeartBeat getHeartBeatCode(String heartBeatTag);

  /** SDK: the tag's daily heartbeat is due; GLOBAL: the app's; COMBINED: both; NONE: neither. */
  enum HeartBeat {
    NONE,
    SDK,
    GLOBAL,
    COMBINED
  }
}
