package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.n;
import com.google.firebase.components.o;
import com.google.firebase.components.u;
import com.google.firebase.components.z;
import com.google.firebase.n.b_2;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f {
  private b_2<g> a;

  private d_2(Context context, Set<e_2> heartBeatConsumers) {
    this(
        new z(
            new b_2<g>() {
              public final g get() {
                return g.a(context);
              }
            }),
        heartBeatConsumers,
        new ThreadPoolExecutor(
            0,
            1,
            30L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue(),
            d_2.b));
  }

  d_2(
      b_2<g> heartBeatControllerProvider,
      Set<e_2> heartBeatConsumers,
      Executor executor) {

    this.a = heartBeatControllerProvider;
  }

  private static final ThreadFactory b =
      new ThreadFactory() {
        public final Thread newThread(Runnable runnable) {
          return new Thread(
              runnable,
              "heartbeat-information-executor");
        }
      };

  public static n<f> a() {
    n.b_2 builder = n.a(f.class);

    builder.a(u.c(Context.class));
    builder.a(u.d(e_2.class));
    builder.a(
        (o componentContainer) ->
            new d_2(
                componentContainer.a(Context.class),
                componentContainer.b(e_2.class)));
    return builder.a();
  }

  @Override
  public f.a_2 a(String heartBeatTag) {
    // One timestamp feeds both checks, so the SDK and global decisions are made for the same
    // instant.
    long currentTime = System.currentTimeMillis();
    boolean shouldSendSdkHeartBeat =
        this.a.get().a(heartBeatTag, currentTime);
    boolean shouldSendGlobalHeartBeat =
        this.a.get().a(currentTime);

    // This is checked first: when both are due the result is COMBINED, never GLOBAL or SDK alone.
    if (shouldSendSdkHeartBeat && shouldSendGlobalHeartBeat) {
      return f.a_2.COMBINED;
    }
    if (shouldSendGlobalHeartBeat) {
      return f.a_2.GLOBAL;
    }
    if (shouldSendSdkHeartBeat) {
      return f.a_2.SDK;
    }
    return f.a_2.NONE;
  }
}
