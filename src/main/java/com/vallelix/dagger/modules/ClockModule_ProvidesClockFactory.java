/*
 * Supplies a Clock by calling ClockModule's providesClock on the stored module each time get()
 * runs, so every call yields whatever that method builds then.
 */
package com.vallelix.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

public final class ClockModule_ProvidesClockFactory implements Factory<Clock> {
  private final ClockModule module;

  public ClockModule_ProvidesClockFactory(ClockModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return providesClock(module);
  }

  public static ClockModule_ProvidesClockFactory create(ClockModule module) {
    return new ClockModule_ProvidesClockFactory(module);
  }

  /**
   * A null return from the module method is turned into an exception.
   */
  public static Clock providesClock(ClockModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesClock());
  }
}
