/*
 * Dagger factory that builds a LockoutUiMapper from a Context supplied by the injected provider.
 */
package com.vallelix.feature.activitycontrol;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockoutUiMapper_Factory implements Factory<LockoutUiMapper> {
  private final Provider<Context> contextProvider;

  public LockoutUiMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LockoutUiMapper get() {
    // Each call asks the provider for a Context and returns a new mapper, so no mapper is shared
    // between calls.
    return newInstance(contextProvider.get());
  }

  public static LockoutUiMapper_Factory create(Provider<Context> contextProvider) {
    return new LockoutUiMapper_Factory(contextProvider);
  }

  public static LockoutUiMapper newInstance(Context context) {
    return new LockoutUiMapper(context);
  }
}
