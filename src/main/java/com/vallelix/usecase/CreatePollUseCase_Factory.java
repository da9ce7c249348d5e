/*
 * Supplies CreatePollUseCase objects to Dagger through its Factory interface. The constructor
 * stores five providers, and each call to get() pulls one value from every provider and passes
 * them to newInstance, which calls the CreatePollUseCase constructor. create() builds the factory
 * from the same five providers. newInstance can also be called directly with ready objects, which
 * skips the providers. The factory caches nothing, so every get() returns a new use case, and how
 * long its dependencies live is set by the providers it was given.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.PollService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.poll.AnswersRepository;
import com.vallelix.storage.repository.poll.ComposePollRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePollUseCase_Factory implements Factory<CreatePollUseCase> {
  private final Provider<PollService> pollServiceProvider;

  private final Provider<ComposePollRepository> pollRepositoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<GetMessageContainerIdsUseCase> getMessageContainerIdsProvider;

  private final Provider<AnswersRepository> pollAnswersRepositoryProvider;

  public CreatePollUseCase_Factory(Provider<PollService> pollServiceProvider,
      Provider<ComposePollRepository> pollRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<GetMessageContainerIdsUseCase> getMessageContainerIdsProvider,
      Provider<AnswersRepository> pollAnswersRepositoryProvider) {
    this.pollServiceProvider = pollServiceProvider;
    this.pollRepositoryProvider = pollRepositoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.getMessageContainerIdsProvider = getMessageContainerIdsProvider;
    this.pollAnswersRepositoryProvider = pollAnswersRepositoryProvider;
  }

  @Override
  public CreatePollUseCase get() {
    // Java evaluates arguments left to right, so the providers are queried in the order service,
    // compose repository, database handler, container-id use case, answers repository. This order
    // must match both the newInstance parameters and the CreatePollUseCase constructor.
    return newInstance(pollServiceProvider.get(), pollRepositoryProvider.get(), dbHandlerProvider.get(), getMessageContainerIdsProvider.get(), pollAnswersRepositoryProvider.get());
  }

  public static CreatePollUseCase_Factory create(Provider<PollService> pollServiceProvider,
      Provider<ComposePollRepository> pollRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<GetMessageContainerIdsUseCase> getMessageContainerIdsProvider,
      Provider<AnswersRepository> pollAnswersRepositoryProvider) {
    return new CreatePollUseCase_Factory(pollServiceProvider, pollRepositoryProvider, dbHandlerProvider, getMessageContainerIdsProvider, pollAnswersRepositoryProvider);
  }

  public static CreatePollUseCase newInstance(PollService pollService,
      ComposePollRepository pollRepository, IDBHandler dbHandler,
      GetMessageContainerIdsUseCase getMessageContainerIds, AnswersRepository pollAnswersRepository) {
    return new CreatePollUseCase(pollService, pollRepository, dbHandler, getMessageContainerIds, pollAnswersRepository);
  }
}
