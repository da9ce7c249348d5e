/*
 * Creates VotePollUseCase instances for Dagger from a poll web service provider and a database
 * handler provider.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.PollService;
import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VotePollUseCase_Factory implements Factory<VotePollUseCase> {
  private final Provider<PollService> pollServiceProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public VotePollUseCase_Factory(Provider<PollService> pollServiceProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.pollServiceProvider = pollServiceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public VotePollUseCase get() {
    // Resolves both providers in constructor order on each call and returns a new use case every
    // time.
    return newInstance(pollServiceProvider.get(), dbHandlerProvider.get());
  }

  public static VotePollUseCase_Factory create(Provider<PollService> pollServiceProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    // create just wraps the providers; resolution waits for get.
    return new VotePollUseCase_Factory(pollServiceProvider, dbHandlerProvider);
  }

  public static VotePollUseCase newInstance(PollService pollService, IDBHandler dbHandler) {
    // For callers that already hold both dependencies.
    return new VotePollUseCase(pollService, dbHandler);
  }
}
