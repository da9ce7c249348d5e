/*
 * Supplies the UAirship object returned by AppModule's provideUAirship, calling that method on
 * each get() and keeping only the module reference.
 */
package com.vallelix.dagger.modules;

import com.urbanairship.UAirship;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUAirshipFactory implements Factory<UAirship> {
  private final AppModule module;

  public AppModule_ProvideUAirshipFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UAirship get() {
    return provideUAirship(module);
  }

  public static AppModule_ProvideUAirshipFactory create(AppModule module) {
    return new AppModule_ProvideUAirshipFactory(module);
  }

  /**
   * A null from the module is rejected with an exception instead of being returned.
   */
  public static UAirship provideUAirship(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUAirship());
  }
}
