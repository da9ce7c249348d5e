/*
 * Dagger factory that exposes RxModule's UI Scheduler through a single shared factory instance.
 */
package com.vallelix.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

public final class RxModule_ProvideUiSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideUiScheduler();
  }

  public static RxModule_ProvideUiSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideUiScheduler() {
    // Fails with a NullPointerException if RxModule returns null, because a provides method must
    // not yield null here.
    return Preconditions.checkNotNullFromProvides(RxModule.provideUiScheduler());
  }

  /**
   * The holder class makes the JVM create INSTANCE lazily and thread-safely on the first create()
   * call.
   */
  private static final class InstanceHolder {
    private static final RxModule_ProvideUiSchedulerFactory INSTANCE = new RxModule_ProvideUiSchedulerFactory();
  }
}
