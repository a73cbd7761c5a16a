/*
 * Robolectric tests of Firebase's heartbeat bookkeeping. The first test drives
 * DefaultHeartBeatInfo over the app's HeartBeatInfoStorage and checks the code each call returns
 * as the stored timestamps change. The second builds one through its component factory, with a
 * stub container that answers every provider with the application. The codes depend on what
 * earlier calls in the same test have recorded.
 */
package com.google.firebase.heartbeatinfo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Lazy;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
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
    HeartBeatInfoStorage store =
        HeartBeatInfoStorage.getInstance(RuntimeEnvironment.getApplication());
    // Passing Runnable::run as the executor runs any submitted task at once on the test thread, so
    // nothing is still pending at the next assertion.
    DefaultHeartBeatInfo heartbeat =
        new DefaultHeartBeatInfo(new Lazy<>(() -> store), Collections.emptySet(), Runnable::run);

    // On the first call neither a global nor a fire-a heartbeat is stored, so both are due and the
    // answer is COMBINED.
    assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartbeat.getHeartBeatCode("fire-a"));
    // Asking again for fire-a on the same day finds both just recorded, so nothing is due.
    assertEquals(HeartBeatInfo.HeartBeat.NONE, heartbeat.getHeartBeatCode("fire-a"));
    // fire-b is new, but the global heartbeat was already recorded by fire-a today, so only the
    // SDK one is due.
    assertEquals(HeartBeatInfo.HeartBeat.SDK, heartbeat.getHeartBeatCode("fire-b"));
    // A day later: DefaultHeartBeatInfo reads the real clock, so the recorded heartbeats are made
    // a day old.
    long dayAgo = System.currentTimeMillis() - DAY;
    // commit writes synchronously, so the next getHeartBeatCode reads the backdated global and
    // sdk:fire-a timestamps.
    RuntimeEnvironment.getApplication().getSharedPreferences("heartbeats", Context.MODE_PRIVATE).edit()
        .putLong("global", dayAgo).putLong("sdk:fire-a", dayAgo).commit();
    // With both timestamps a day old, fire-a is due for both again.
    assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartbeat.getHeartBeatCode("fire-a"));
  }

  @Test
  public void theComponentFactoryBuildsAHeartbeat() {
    ComponentContainer container = new ComponentContainer() {
      @Override
      @SuppressWarnings("unchecked")
      public <T> Provider<T> getProvider(Qualified<T> type) {
        return () -> (T) RuntimeEnvironment.getApplication();
      }

      @Override
      public <T> Deferred<T> getDeferred(Qualified<T> type) {
        // The factory is expected not to ask for a deferred dependency; if it does, the test fails
        // here.
        throw new UnsupportedOperationException();
      }

      @Override
      public <T> Provider<Set<T>> setOfProvider(Qualified<T> type) {
        // Set requests get an empty set, like the empty set given to the constructor in the first
        // test.
        return Collections::emptySet;
      }
    };

    HeartBeatInfo heartbeat = DefaultHeartBeatInfo.component().getFactory().create(container);

    // A new storage has nothing recorded, so the first code from the factory-built instance is
    // COMBINED.
    assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartbeat.getHeartBeatCode("fire-c"));
  }
}
