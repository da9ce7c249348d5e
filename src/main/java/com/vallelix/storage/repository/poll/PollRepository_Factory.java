/*
 * Builds PollRepository objects for Dagger from three providers: a database handler, an update
 * trigger and a coroutine dispatcher. create wraps the providers in a new factory. get pulls one
 * value from each provider and passes them to newInstance. newInstance calls the constructor
 * directly, so code that already holds the three dependencies can use it without any providers.
 */
package com.vallelix.storage.repository.poll;

import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.DBUpdateTrigger;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PollRepository_Factory implements Factory<PollRepository> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<DBUpdateTrigger> dbUpdateTriggerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PollRepository_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<DBUpdateTrigger> dbUpdateTriggerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.dbUpdateTriggerProvider = dbUpdateTriggerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PollRepository get() {
    // Every call asks each provider again, so the providers, not this factory, decide whether the
    // dependencies are shared or fresh.
    return newInstance(dbHandlerProvider.get(), dbUpdateTriggerProvider.get(), dispatcherProvider.get());
  }

  public static PollRepository_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<DBUpdateTrigger> dbUpdateTriggerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PollRepository_Factory(dbHandlerProvider, dbUpdateTriggerProvider, dispatcherProvider);
  }

  public static PollRepository newInstance(IDBHandler dbHandler, DBUpdateTrigger dbUpdateTrigger,
      CoroutineDispatcher dispatcher) {
    return new PollRepository(dbHandler, dbUpdateTrigger, dispatcher);
  }
}
