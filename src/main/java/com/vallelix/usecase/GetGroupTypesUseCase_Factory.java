/*
 * Supplies GetGroupTypesUseCase objects from an IDBHandler and a Logger, resolving both providers
 * on each get() call and passing them in that order.
 */
package com.vallelix.usecase;

import com.vallelix.storage.IDBHandler;
import com.vallelix.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupTypesUseCase_Factory implements Factory<GetGroupTypesUseCase> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<Logger> loggerProvider;

  public GetGroupTypesUseCase_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<Logger> loggerProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GetGroupTypesUseCase get() {
    // The database handler is resolved before the Logger, in the constructor's parameter order.
    return newInstance(dbHandlerProvider.get(), loggerProvider.get());
  }

  public static GetGroupTypesUseCase_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<Logger> loggerProvider) {
    return new GetGroupTypesUseCase_Factory(dbHandlerProvider, loggerProvider);
  }

  public static GetGroupTypesUseCase newInstance(IDBHandler dbHandler, Logger logger) {
    return new GetGroupTypesUseCase(dbHandler, logger);
  }
}
