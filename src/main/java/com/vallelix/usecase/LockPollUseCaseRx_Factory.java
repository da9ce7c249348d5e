/*
 * Creates LockPollUseCaseRx from an IDBHandler provider and a PollService provider. get() resolves
 * both, database handler first, and delegates to newInstance, which calls the constructor.
 * create() is the static way to build the factory.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.PollService;
import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockPollUseCaseRx_Factory implements Factory<LockPollUseCaseRx> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<PollService> pollServiceProvider;

  public LockPollUseCaseRx_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<PollService> pollServiceProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.pollServiceProvider = pollServiceProvider;
  }

  @Override
  public LockPollUseCaseRx get() {
    // Each call yields a new use case, because nothing is held besides the two providers.
    return newInstance(dbHandlerProvider.get(), pollServiceProvider.get());
  }

  public static LockPollUseCaseRx_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<PollService> pollServiceProvider) {
    return new LockPollUseCaseRx_Factory(dbHandlerProvider, pollServiceProvider);
  }

  public static LockPollUseCaseRx newInstance(IDBHandler dbHandler, PollService pollService) {
    return new LockPollUseCaseRx(dbHandler, pollService);
  }
}
