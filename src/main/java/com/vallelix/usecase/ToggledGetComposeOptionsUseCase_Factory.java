/*
 * Assembles ToggledGetComposeOptionsUseCase for Dagger from five providers: PostableTypesService,
 * the storage.repository UserRepository, GetUserUseCaseCo, GetNetworkUseCase and an RxJava
 * Scheduler. Construction only stores the providers. Each get call resolves all five in
 * constructor order and hands them to newInstance, which builds a new use case every time.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.PostableTypesService;
import com.vallelix.storage.repository.UserRepository;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class ToggledGetComposeOptionsUseCase_Factory implements Factory<ToggledGetComposeOptionsUseCase> {
  private final Provider<PostableTypesService> postableTypesServiceProvider;

  /**
   * Holds the UserRepository from the storage.repository package, which is a different type from
   * the storage.repository.user one that TimezoneUseCase_Factory uses.
   */
  private final Provider<UserRepository> userRepositoryRxProvider;

  private final Provider<GetUserUseCaseCo> getUserUseCaseCoProvider;

  private final Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  /**
   * The Scheduler comes last in every parameter list here, unlike SubmitStatusUseCase_Factory,
   * where it comes first; keep this order when editing the constructor, get, create or
   * newInstance.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public ToggledGetComposeOptionsUseCase_Factory(
      Provider<PostableTypesService> postableTypesServiceProvider,
      Provider<UserRepository> userRepositoryRxProvider,
      Provider<GetUserUseCaseCo> getUserUseCaseCoProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.postableTypesServiceProvider = postableTypesServiceProvider;
    this.userRepositoryRxProvider = userRepositoryRxProvider;
    this.getUserUseCaseCoProvider = getUserUseCaseCoProvider;
    this.getNetworkUseCaseProvider = getNetworkUseCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public ToggledGetComposeOptionsUseCase get() {
    return newInstance(postableTypesServiceProvider.get(), userRepositoryRxProvider.get(), getUserUseCaseCoProvider.get(), getNetworkUseCaseProvider.get(), ioSchedulerProvider.get());
  }

  public static ToggledGetComposeOptionsUseCase_Factory create(
      Provider<PostableTypesService> postableTypesServiceProvider,
      Provider<UserRepository> userRepositoryRxProvider,
      Provider<GetUserUseCaseCo> getUserUseCaseCoProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new ToggledGetComposeOptionsUseCase_Factory(postableTypesServiceProvider, userRepositoryRxProvider, getUserUseCaseCoProvider, getNetworkUseCaseProvider, ioSchedulerProvider);
  }

  /**
   * This static entry point skips providers entirely, and its parameters map one to one onto the
   * use case constructor.
   */
  public static ToggledGetComposeOptionsUseCase newInstance(
      PostableTypesService postableTypesService, UserRepository userRepositoryRx,
      GetUserUseCaseCo getUserUseCaseCo, GetNetworkUseCase getNetworkUseCase,
      Scheduler ioScheduler) {
    return new ToggledGetComposeOptionsUseCase(postableTypesService, userRepositoryRx, getUserUseCaseCo, getNetworkUseCase, ioScheduler);
  }
}
