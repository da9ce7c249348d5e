/*
 * Supplies EditPollUseCase objects to Dagger. It takes the same five dependency types as the
 * create-poll factory: the poll service, a database handler, the message-container-id use case,
 * the compose-poll repository and the answers repository. Each get() reads every provider once and
 * passes the values to newInstance, which calls the EditPollUseCase constructor. create() returns
 * a new factory around the given providers. Nothing is cached, so each call yields a separate use
 * case.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.PollService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.poll.AnswersRepository;
import com.vallelix.storage.repository.poll.ComposePollRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPollUseCase_Factory implements Factory<EditPollUseCase> {
  private final Provider<PollService> pollServiceProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<GetMessageContainerIdsUseCase> getMessageContainerIdsProvider;

  private final Provider<ComposePollRepository> pollRepositoryProvider;

  private final Provider<AnswersRepository> pollAnswersRepositoryProvider;

  public EditPollUseCase_Factory(Provider<PollService> pollServiceProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<GetMessageContainerIdsUseCase> getMessageContainerIdsProvider,
      Provider<ComposePollRepository> pollRepositoryProvider,
      Provider<AnswersRepository> pollAnswersRepositoryProvider) {
    this.pollServiceProvider = pollServiceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.getMessageContainerIdsProvider = getMessageContainerIdsProvider;
    this.pollRepositoryProvider = pollRepositoryProvider;
    this.pollAnswersRepositoryProvider = pollAnswersRepositoryProvider;
  }

  @Override
  public EditPollUseCase get() {
    // Here the order is service, database handler, container-id use case, compose repository,
    // answers repository, which differs from the create-poll factory. The order in get(), in
    // newInstance and in the EditPollUseCase constructor must stay the same.
    return newInstance(pollServiceProvider.get(), dbHandlerProvider.get(), getMessageContainerIdsProvider.get(), pollRepositoryProvider.get(), pollAnswersRepositoryProvider.get());
  }

  public static EditPollUseCase_Factory create(Provider<PollService> pollServiceProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<GetMessageContainerIdsUseCase> getMessageContainerIdsProvider,
      Provider<ComposePollRepository> pollRepositoryProvider,
      Provider<AnswersRepository> pollAnswersRepositoryProvider) {
    return new EditPollUseCase_Factory(pollServiceProvider, dbHandlerProvider, getMessageContainerIdsProvider, pollRepositoryProvider, pollAnswersRepositoryProvider);
  }

  public static EditPollUseCase newInstance(PollService pollService, IDBHandler dbHandler,
      GetMessageContainerIdsUseCase getMessageContainerIds, ComposePollRepository pollRepository,
      AnswersRepository pollAnswersRepository) {
    return new EditPollUseCase(pollService, dbHandler, getMessageContainerIds, pollRepository, pollAnswersRepository);
  }
}
