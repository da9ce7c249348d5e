/*
 * Builds InitComposeCommentsUseCase for Dagger. The factory keeps a database-handler provider and
 * a string provider. Each get call asks both providers for their values and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.vallelix.usecase.comments;

import com.vallelix.storage.IDBHandler;
import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitComposeCommentsUseCase_Factory implements Factory<InitComposeCommentsUseCase> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<StringProvider> stringProvider;

  public InitComposeCommentsUseCase_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<StringProvider> stringProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public InitComposeCommentsUseCase get() {
    return newInstance(dbHandlerProvider.get(), stringProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers. Neither one is resolved until get runs.
   */
  public static InitComposeCommentsUseCase_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<StringProvider> stringProvider) {
    return new InitComposeCommentsUseCase_Factory(dbHandlerProvider, stringProvider);
  }

  public static InitComposeCommentsUseCase newInstance(IDBHandler dbHandler,
      StringProvider stringProvider) {
    return new InitComposeCommentsUseCase(dbHandler, stringProvider);
  }
}
