package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The heartbeat store: the last time each heartbeat was sent, in SharedPreferences. A heartbeat is
 * due when it was never sent, or at least a day before the given time; a due one is recorded at
 * that time.
 */
class HeartBeatInfoStorage {
  private static final long DAY_MS = 24 * 60 * 60 * 1000L;
  private static final String GLOBAL_KEY = "global";
  private static final String TAG_PREFIX = "sdk:";

  private final SharedPreferences preferences;

  private HeartBeatInfoStorage(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  static HeartBeatInfoStorage getInstance(Context context) {
    return new HeartBeatInfoStorage(context.getSharedPreferences("heartbeats", Context.MODE_PRIVATE));
  }

  synchronized boolean shouldSendSdkHeartBeat(String tag, long time) {
    return due(TAG_PREFIX + tag, time);
  }

  synchronized boolean shouldSendGlobalHeartBeat(long time) {
    return due(GLOBAL_KEY, time);
  }

  private boolean due(String key, long time) {
    if (preferences.contains(key) && time - preferences.getLong(key, 0) < DAY_MS) {
      return false;
    }
    preferences.edit().putLong(key, time).apply();
    return true;
  }
}
