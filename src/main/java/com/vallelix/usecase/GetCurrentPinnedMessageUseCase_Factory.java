/*
 * Supplies GetCurrentPinnedMessageUseCase objects from an IDBHandler and a Kotlin
 * CoroutineDispatcher. Both are resolved from providers on each get() call and passed to the
 * constructor with the database handler first.
 */
package com.vallelix.usecase;

import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetCurrentPinnedMessageUseCase_Factory implements Factory<GetCurrentPinnedMessageUseCase> {
  private final Provider<IDBHandler> dbHandlerProvider;

  /**
   * The dispatcher bound here is passed through as the use case's ioDispatcher; its threading
   * comes from whatever Dagger binds.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetCurrentPinnedMessageUseCase_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetCurrentPinnedMessageUseCase get() {
    // Both dependencies are resolved fresh per call, leaving any sharing to the providers' scopes.
    return newInstance(dbHandlerProvider.get(), ioDispatcherProvider.get());
  }

  public static GetCurrentPinnedMessageUseCase_Factory create(
      Provider<IDBHandler> dbHandlerProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetCurrentPinnedMessageUseCase_Factory(dbHandlerProvider, ioDispatcherProvider);
  }

  public static GetCurrentPinnedMessageUseCase newInstance(IDBHandler dbHandler,
      CoroutineDispatcher ioDispatcher) {
    return new GetCurrentPinnedMessageUseCase(dbHandler, ioDispatcher);
  }
}
