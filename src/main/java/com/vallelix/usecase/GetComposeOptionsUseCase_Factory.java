/*
 * Wires together GetComposeOptionsUseCase from seven dependencies: two recipient use cases, a
 * UserRepository, a network use case, both the Rx and Co user use cases, and an RxJava Scheduler.
 * Each get() call resolves all seven providers in a fixed order and passes them positionally to
 * newInstance, which forwards them unchanged to the constructor. Because every argument is
 * positional, the field order, the create and constructor parameters, and the newInstance
 * signature must all stay in step. Reordering any one of them would silently misassign
 * dependencies that share a type, or fail to compile where the types differ.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.UserRepository;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class GetComposeOptionsUseCase_Factory implements Factory<GetComposeOptionsUseCase> {
  private final Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider;

  private final Provider<LoadRecipientUseCase> loadRecipientUseCaseProvider;

  /**
   * Holds a UserRepository even though the name carries an Rx suffix; the name is kept as is
   * through create and newInstance.
   */
  private final Provider<UserRepository> userRepositoryRxProvider;

  private final Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  /**
   * This and the next provider both feed the use case, one giving the plain GetUserUseCase and the
   * other its Co counterpart, so the use case receives both forms.
   */
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetUserUseCaseCo> getUserUseCaseCoProvider;

  /**
   * The Scheduler bound here becomes the use case's ioScheduler; which scheduler it is depends on
   * the Dagger binding.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public GetComposeOptionsUseCase_Factory(
      Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider,
      Provider<LoadRecipientUseCase> loadRecipientUseCaseProvider,
      Provider<UserRepository> userRepositoryRxProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserUseCaseCo> getUserUseCaseCoProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.initRecipientGroupsUseCaseProvider = initRecipientGroupsUseCaseProvider;
    this.loadRecipientUseCaseProvider = loadRecipientUseCaseProvider;
    this.userRepositoryRxProvider = userRepositoryRxProvider;
    this.getNetworkUseCaseProvider = getNetworkUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getUserUseCaseCoProvider = getUserUseCaseCoProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public GetComposeOptionsUseCase get() {
    // The seven providers are resolved left to right in constructor order, and each get() call
    // asks every provider again.
    return newInstance(initRecipientGroupsUseCaseProvider.get(), loadRecipientUseCaseProvider.get(), userRepositoryRxProvider.get(), getNetworkUseCaseProvider.get(), getUserUseCaseProvider.get(), getUserUseCaseCoProvider.get(), ioSchedulerProvider.get());
  }

  public static GetComposeOptionsUseCase_Factory create(
      Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider,
      Provider<LoadRecipientUseCase> loadRecipientUseCaseProvider,
      Provider<UserRepository> userRepositoryRxProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserUseCaseCo> getUserUseCaseCoProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new GetComposeOptionsUseCase_Factory(initRecipientGroupsUseCaseProvider, loadRecipientUseCaseProvider, userRepositoryRxProvider, getNetworkUseCaseProvider, getUserUseCaseProvider, getUserUseCaseCoProvider, ioSchedulerProvider);
  }

  public static GetComposeOptionsUseCase newInstance(
      InitRecipientGroupsUseCase initRecipientGroupsUseCase,
      LoadRecipientUseCase loadRecipientUseCase, UserRepository userRepositoryRx,
      GetNetworkUseCase getNetworkUseCase, GetUserUseCase getUserUseCase,
      GetUserUseCaseCo getUserUseCaseCo, Scheduler ioScheduler) {
    // The constructor receives the arguments in exactly the order listed, with the Scheduler last.
    return new GetComposeOptionsUseCase(initRecipientGroupsUseCase, loadRecipientUseCase, userRepositoryRx, getNetworkUseCase, getUserUseCase, getUserUseCaseCo, ioScheduler);
  }
}
