/*
 * Dagger factory that creates a CheckPermissionsUseCase around an Android Context, resolving the
 * Context provider only when get() is called and building a new use case each time.
 */
package com.vallelix.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckPermissionsUseCase_Factory implements Factory<CheckPermissionsUseCase> {
  private final Provider<Context> contextProvider;

  public CheckPermissionsUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckPermissionsUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static CheckPermissionsUseCase_Factory create(Provider<Context> contextProvider) {
    return new CheckPermissionsUseCase_Factory(contextProvider);
  }

  public static CheckPermissionsUseCase newInstance(Context context) {
    // The Context is passed through as given; its kind depends on the binding that supplies it.
    return new CheckPermissionsUseCase(context);
  }
}
