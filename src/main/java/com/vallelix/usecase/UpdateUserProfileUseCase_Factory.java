/*
 * Produces UpdateUserProfileUseCase instances for Dagger, wiring together an RxJava Scheduler,
 * another use case that fetches the user, and the user web service.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.UserService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class UpdateUserProfileUseCase_Factory implements Factory<UpdateUserProfileUseCase> {
  /**
   * Provider of the RxJava scheduler passed as the first constructor argument; which scheduler it
   * yields is decided by its binding.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<UserService> userServiceProvider;

  public UpdateUserProfileUseCase_Factory(Provider<Scheduler> ioSchedulerProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider, Provider<UserService> userServiceProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UpdateUserProfileUseCase get() {
    // get resolves all three providers, including the nested GetUserUseCase provider, and builds a
    // new use case per call.
    return newInstance(ioSchedulerProvider.get(), getUserUseCaseProvider.get(), userServiceProvider.get());
  }

  public static UpdateUserProfileUseCase_Factory create(
      Provider<Scheduler> ioSchedulerProvider, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<UserService> userServiceProvider) {
    return new UpdateUserProfileUseCase_Factory(ioSchedulerProvider, getUserUseCaseProvider, userServiceProvider);
  }

  public static UpdateUserProfileUseCase newInstance(Scheduler ioScheduler,
      GetUserUseCase getUserUseCase, UserService userService) {
    // Bypasses the providers for callers holding concrete dependencies.
    return new UpdateUserProfileUseCase(ioScheduler, getUserUseCase, userService);
  }
}
