/*
 * Supplies an androidx Lifecycle by delegating to AppModule's providesLifecycle on every get(),
 * holding nothing except the module.
 */
package com.vallelix.dagger.modules;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesLifecycleFactory implements Factory<Lifecycle> {
  private final AppModule module;

  public AppModule_ProvidesLifecycleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    return providesLifecycle(module);
  }

  public static AppModule_ProvidesLifecycleFactory create(AppModule module) {
    return new AppModule_ProvidesLifecycleFactory(module);
  }

  /**
   * The null check makes a missing Lifecycle fail at injection time rather than later at first
   * use.
   */
  public static Lifecycle providesLifecycle(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLifecycle());
  }
}
