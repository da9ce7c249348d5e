/*
 * Supplies EndPollUseCase objects to Dagger from a database-handler provider and a poll-service
 * provider. get() reads both and builds a new use case through newInstance on each call.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.PollService;
import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndPollUseCase_Factory implements Factory<EndPollUseCase> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<PollService> pollServiceProvider;

  public EndPollUseCase_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<PollService> pollServiceProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.pollServiceProvider = pollServiceProvider;
  }

  @Override
  public EndPollUseCase get() {
    // The database handler comes first here and the service second. This is the reverse of the
    // other poll factories, and it must match the EndPollUseCase constructor.
    return newInstance(dbHandlerProvider.get(), pollServiceProvider.get());
  }

  public static EndPollUseCase_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<PollService> pollServiceProvider) {
    return new EndPollUseCase_Factory(dbHandlerProvider, pollServiceProvider);
  }

  public static EndPollUseCase newInstance(IDBHandler dbHandler, PollService pollService) {
    return new EndPollUseCase(dbHandler, pollService);
  }
}
