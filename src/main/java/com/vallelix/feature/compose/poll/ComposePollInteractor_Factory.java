/*
 * Creates ComposePollInteractor instances from nine Providers. They cover recipient loading,
 * answer, compose and poll repositories, recipient groups, poll creation and editing, and a
 * coroutine dispatcher. The constructor and create only store the Providers; get resolves each one
 * and hands the values to the static newInstance, which calls the interactor constructor in the
 * same order. ComposePollViewModel_Factory in this package takes a
 * Provider<ComposePollInteractor>, the type this factory produces, and asks it for an interactor
 * on each view model build.
 */
package com.vallelix.feature.compose.poll;

import com.vallelix.storage.repository.poll.AnswersRepository;
import com.vallelix.storage.repository.poll.ComposePollRepository;
import com.vallelix.storage.repository.poll.PollRepository;
import com.vallelix.usecase.CreatePollUseCase;
import com.vallelix.usecase.EditPollUseCase;
import com.vallelix.usecase.InitRecipientGroupsUseCase;
import com.vallelix.usecase.LoadDefaultRecipientUseCase;
import com.vallelix.usecase.LoadRecipientUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ComposePollInteractor_Factory implements Factory<ComposePollInteractor> {
  // LoadRecipientUseCase and LoadDefaultRecipientUseCase are different types, so passing them in
  // swapped positions is a compile error rather than a silent mix-up.
  private final Provider<LoadRecipientUseCase> loadRecipientUseCaseProvider;

  private final Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider;

  private final Provider<AnswersRepository> pollAnswersRepositoryProvider;

  private final Provider<ComposePollRepository> composePollRepositoryProvider;

  private final Provider<PollRepository> pollRepositoryProvider;

  private final Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider;

  private final Provider<CreatePollUseCase> createPollUseCaseProvider;

  private final Provider<EditPollUseCase> editPollUseCaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  // Stores references only; no Provider is called until get, so creating this factory builds none
  // of the use cases or repositories.
  public ComposePollInteractor_Factory(
      Provider<LoadRecipientUseCase> loadRecipientUseCaseProvider,
      Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider,
      Provider<AnswersRepository> pollAnswersRepositoryProvider,
      Provider<ComposePollRepository> composePollRepositoryProvider,
      Provider<PollRepository> pollRepositoryProvider,
      Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider,
      Provider<CreatePollUseCase> createPollUseCaseProvider,
      Provider<EditPollUseCase> editPollUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.loadRecipientUseCaseProvider = loadRecipientUseCaseProvider;
    this.loadDefaultRecipientUseCaseProvider = loadDefaultRecipientUseCaseProvider;
    this.pollAnswersRepositoryProvider = pollAnswersRepositoryProvider;
    this.composePollRepositoryProvider = composePollRepositoryProvider;
    this.pollRepositoryProvider = pollRepositoryProvider;
    this.initRecipientGroupsUseCaseProvider = initRecipientGroupsUseCaseProvider;
    this.createPollUseCaseProvider = createPollUseCaseProvider;
    this.editPollUseCaseProvider = editPollUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ComposePollInteractor get() {
    // The nine get calls run left to right, so a failure in an early Provider stops the later ones
    // from being asked. Otherwise each call builds a fresh ComposePollInteractor.
    return newInstance(loadRecipientUseCaseProvider.get(), loadDefaultRecipientUseCaseProvider.get(), pollAnswersRepositoryProvider.get(), composePollRepositoryProvider.get(), pollRepositoryProvider.get(), initRecipientGroupsUseCaseProvider.get(), createPollUseCaseProvider.get(), editPollUseCaseProvider.get(), dispatcherProvider.get());
  }

  // Static counterpart of the constructor, with the same parameter order.
  public static ComposePollInteractor_Factory create(
      Provider<LoadRecipientUseCase> loadRecipientUseCaseProvider,
      Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider,
      Provider<AnswersRepository> pollAnswersRepositoryProvider,
      Provider<ComposePollRepository> composePollRepositoryProvider,
      Provider<PollRepository> pollRepositoryProvider,
      Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider,
      Provider<CreatePollUseCase> createPollUseCaseProvider,
      Provider<EditPollUseCase> editPollUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ComposePollInteractor_Factory(loadRecipientUseCaseProvider, loadDefaultRecipientUseCaseProvider, pollAnswersRepositoryProvider, composePollRepositoryProvider, pollRepositoryProvider, initRecipientGroupsUseCaseProvider, createPollUseCaseProvider, editPollUseCaseProvider, dispatcherProvider);
  }

  // Lets callers that already hold resolved values build an interactor directly; they are passed
  // through unchanged. The argument order here, in get and in the constructor call must stay
  // aligned when a dependency is added.
  public static ComposePollInteractor newInstance(LoadRecipientUseCase loadRecipientUseCase,
      LoadDefaultRecipientUseCase loadDefaultRecipientUseCase,
      AnswersRepository pollAnswersRepository, ComposePollRepository composePollRepository,
      PollRepository pollRepository, InitRecipientGroupsUseCase initRecipientGroupsUseCase,
      CreatePollUseCase createPollUseCase, EditPollUseCase editPollUseCase,
      CoroutineDispatcher dispatcher) {
    return new ComposePollInteractor(loadRecipientUseCase, loadDefaultRecipientUseCase, pollAnswersRepository, composePollRepository, pollRepository, initRecipientGroupsUseCase, createPollUseCase, editPollUseCase, dispatcher);
  }
}
