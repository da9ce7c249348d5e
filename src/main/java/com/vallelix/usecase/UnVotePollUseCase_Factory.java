/*
 * Builds UnVotePollUseCase objects for Dagger from an IDBHandler provider and a PollService
 * provider; each get call resolves both and constructs a new use case through newInstance.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.PollService;
import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnVotePollUseCase_Factory implements Factory<UnVotePollUseCase> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<PollService> pollServiceProvider;

  public UnVotePollUseCase_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<PollService> pollServiceProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.pollServiceProvider = pollServiceProvider;
  }

  @Override
  public UnVotePollUseCase get() {
    // The database handler is resolved before the poll service, following the constructor's
    // parameter order.
    return newInstance(dbHandlerProvider.get(), pollServiceProvider.get());
  }

  public static UnVotePollUseCase_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<PollService> pollServiceProvider) {
    return new UnVotePollUseCase_Factory(dbHandlerProvider, pollServiceProvider);
  }

  public static UnVotePollUseCase newInstance(IDBHandler dbHandler, PollService pollService) {
    return new UnVotePollUseCase(dbHandler, pollService);
  }
}
