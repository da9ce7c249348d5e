/*
 * Dagger factory for GetUserUseCase that keeps providers for the callback-style user repository,
 * the second user repository from the storage.repository package and the DateTimeProvider. Each
 * get call reads all three and builds a new GetUserUseCase through newInstance.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.util.DateTimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetUserUseCase_Factory implements Factory<GetUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  // Here the imported UserRepository is the user-package type, so the storage.repository one is
  // fully qualified, the reverse of GetUserUseCaseCo_Factory.
  private final Provider<com.vallelix.storage.repository.UserRepository> userRepositoryRxProvider;

  private final Provider<DateTimeProvider> dateTimeProvider;

  public GetUserUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<com.vallelix.storage.repository.UserRepository> userRepositoryRxProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userRepositoryRxProvider = userRepositoryRxProvider;
    this.dateTimeProvider = dateTimeProvider;
  }

  @Override
  public GetUserUseCase get() {
    // The constructor order is user repository, storage repository, time provider, so the value
    // from userRepositoryRxProvider becomes the field used for saveUser.
    return newInstance(userRepositoryProvider.get(), userRepositoryRxProvider.get(), dateTimeProvider.get());
  }

  public static GetUserUseCase_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<com.vallelix.storage.repository.UserRepository> userRepositoryRxProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    return new GetUserUseCase_Factory(userRepositoryProvider, userRepositoryRxProvider, dateTimeProvider);
  }

  public static GetUserUseCase newInstance(UserRepository userRepository,
      com.vallelix.storage.repository.UserRepository userRepositoryRx,
      DateTimeProvider dateTimeProvider) {
    return new GetUserUseCase(userRepository, userRepositoryRx, dateTimeProvider);
  }
}
