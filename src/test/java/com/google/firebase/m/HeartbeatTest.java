package com.google.firebase.m;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.google.firebase.components.o;
import com.google.firebase.components.z;
import java.util.Collections;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {
  private static final long DAY = 24 * 60 * 60 * 1000L;

  @Test
  public void answersWhichHeartbeatIsDue() {
    g store = g.a(RuntimeEnvironment.getApplication());
    d_2 heartbeat = new d_2(new z<>(() -> store), Collections.emptySet(), Runnable::run);

    assertEquals(f.a_2.COMBINED, heartbeat.a("fire-a"));
    assertEquals(f.a_2.NONE, heartbeat.a("fire-a"));
    assertEquals(f.a_2.SDK, heartbeat.a("fire-b"));
    // A day later: d_2 reads the real clock, so the recorded heartbeats are made a day old.
    long dayAgo = System.currentTimeMillis() - DAY;
    RuntimeEnvironment.getApplication().getSharedPreferences("heartbeats", Context.MODE_PRIVATE).edit()
        .putLong("global", dayAgo).putLong("sdk:fire-a", dayAgo).commit();
    assertEquals(f.a_2.COMBINED, heartbeat.a("fire-a"));
  }

  @Test
  public void theComponentFactoryBuildsAHeartbeat() {
    o container = new o() {
      @Override
      @SuppressWarnings("unchecked")
      public <T> T a(Class<T> type) {
        return (T) RuntimeEnvironment.getApplication();
      }

      @Override
      public <T> Set<T> b(Class<T> type) {
        return Collections.emptySet();
      }
    };

    f heartbeat = d_2.a().a(container);

    assertEquals(f.a_2.COMBINED, heartbeat.a("fire-c"));
  }
}
