/*
 * Decides which heartbeat, if any, is due for a caller's tag, using the heartbeat store.
 * component() registers a factory with the component container, which builds an instance from the
 * container's Context and its set of HeartBeatConsumer instances. The store lookup is wrapped in a
 * Provider inside Lazy, so HeartBeatInfoStorage.getInstance is not called until a check first
 * needs the store. getHeartBeatCode reads one timestamp, asks the store about the tag's heartbeat
 * and the global one, and folds the two answers into one HeartBeat value.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultHeartBeatInfo implements HeartBeatInfo {
  /**
   * Every store check in getHeartBeatCode goes through this provider's get().
   */
  private Provider<HeartBeatInfoStorage> storageProvider;

  private DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> heartBeatConsumers) {
    this(
        new Lazy(
            new Provider<HeartBeatInfoStorage>() {
              public final HeartBeatInfoStorage get() {
                return HeartBeatInfoStorage.getInstance(context);
              }
            }),
        heartBeatConsumers,
        new ThreadPoolExecutor(
            0,
            1,
            30L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue(),
            DefaultHeartBeatInfo.THREAD_FACTORY));
  }

  DefaultHeartBeatInfo(
      Provider<HeartBeatInfoStorage> heartBeatControllerProvider,
      Set<HeartBeatConsumer> heartBeatConsumers,
      Executor executor) {

    this.storageProvider = heartBeatControllerProvider;
  }

  /**
   * Every thread this factory creates gets the same fixed name.
   */
  private static final ThreadFactory THREAD_FACTORY =
      new ThreadFactory() {
        public final Thread newThread(Runnable runnable) {
          return new Thread(
              runnable,
              "heartbeat-information-executor");
        }
      };

  /**
   * Context is a required dependency, and HeartBeatConsumer is a set dependency, so an empty set
   * is valid when none are registered.
   */
  public static Component<HeartBeatInfo> component() {
    Component.Builder builder = Component.builder(HeartBeatInfo.class);

    builder.add(Dependency.required(Context.class));
    builder.add(Dependency.setOf(HeartBeatConsumer.class));
    builder.factory(
        (ComponentContainer componentContainer) ->
            new DefaultHeartBeatInfo(
                componentContainer.get(Context.class),
                componentContainer.setOf(HeartBeatConsumer.class)));
    return builder.build();
  }

  @Override
  public HeartBeatInfo.HeartBeat getHeartBeatCode(String heartBeatTag) {
    // One timestamp feeds both checks, so the SDK and global decisions are made for the same
    // instant.
    long currentTime = System.currentTimeMillis();
    // These checks are not read-only: a check that returns true also stores currentTime as the
    // last send. So a tag checked at time t returns true, and the same tag checked one hour later
    // returns false.
    boolean shouldSendSdkHeartBeat =
        this.storageProvider.get().shouldSendSdkHeartBeat(heartBeatTag, currentTime);
    boolean shouldSendGlobalHeartBeat =
        this.storageProvider.get().shouldSendGlobalHeartBeat(currentTime);

    // This is checked first: when both are due the result is COMBINED, never GLOBAL or SDK alone.
    if (shouldSendSdkHeartBeat && shouldSendGlobalHeartBeat) {
      return HeartBeatInfo.HeartBeat.COMBINED;
    }
    if (shouldSendGlobalHeartBeat) {
      return HeartBeatInfo.HeartBeat.GLOBAL;
    }
    if (shouldSendSdkHeartBeat) {
      return HeartBeatInfo.HeartBeat.SDK;
    }
    return HeartBeatInfo.HeartBeat.NONE;
  }
}
