/*
 * Dagger factory that exposes RxModule's timer Scheduler through a single shared factory instance.
 */
package com.vallelix.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

public final class RxModule_ProvideTimerSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideTimerScheduler();
  }

  public static RxModule_ProvideTimerSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideTimerScheduler() {
    // Fails with a NullPointerException if RxModule returns null, because a provides method must
    // not yield null here.
    return Preconditions.checkNotNullFromProvides(RxModule.provideTimerScheduler());
  }

  /**
   * The holder class makes the JVM create INSTANCE lazily and thread-safely on the first create()
   * call.
   */
  private static final class InstanceHolder {
    private static final RxModule_ProvideTimerSchedulerFactory INSTANCE = new RxModule_ProvideTimerSchedulerFactory();
  }
}
