/*
 * Dagger factory that builds CheckIsInternalUrlUseCase from the app Environment and a database
 * handler. get() resolves both providers and passes them to newInstance, which calls the
 * constructor directly.
 */
package com.vallelix.usecase;

import com.vallelix.Environment;
import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckIsInternalUrlUseCase_Factory implements Factory<CheckIsInternalUrlUseCase> {
  private final Provider<Environment> environmentProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public CheckIsInternalUrlUseCase_Factory(Provider<Environment> environmentProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.environmentProvider = environmentProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public CheckIsInternalUrlUseCase get() {
    // Environment is resolved first and the handler second, matching the constructor's parameter
    // order. Each call returns a new use case.
    return newInstance(environmentProvider.get(), dbHandlerProvider.get());
  }

  public static CheckIsInternalUrlUseCase_Factory create(Provider<Environment> environmentProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    return new CheckIsInternalUrlUseCase_Factory(environmentProvider, dbHandlerProvider);
  }

  public static CheckIsInternalUrlUseCase newInstance(Environment environment, IDBHandler dbHandler) {
    return new CheckIsInternalUrlUseCase(environment, dbHandler);
  }
}
