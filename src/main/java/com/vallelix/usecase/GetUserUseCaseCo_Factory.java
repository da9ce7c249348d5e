/*
 * Dagger factory for GetUserUseCaseCo, which takes two user repositories with the same simple name
 * from different packages plus a DateTimeProvider. create stores the providers, and get reads all
 * three on each call and passes them through newInstance to the constructor.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.UserRepository;
import com.vallelix.util.DateTimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetUserUseCaseCo_Factory implements Factory<GetUserUseCaseCo> {
  private final Provider<UserRepository> userRepositoryCoProvider;

  // This type is fully qualified because the imported UserRepository already names the other
  // repository; the two are distinct types.
  private final Provider<com.vallelix.storage.repository.user.UserRepository> userRepositoryProvider;

  // Unlike the other fields, this one has no Provider suffix, but it still holds a provider of
  // DateTimeProvider.
  private final Provider<DateTimeProvider> dateTimeProvider;

  public GetUserUseCaseCo_Factory(Provider<UserRepository> userRepositoryCoProvider,
      Provider<com.vallelix.storage.repository.user.UserRepository> userRepositoryProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    this.userRepositoryCoProvider = userRepositoryCoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dateTimeProvider = dateTimeProvider;
  }

  @Override
  public GetUserUseCaseCo get() {
    return newInstance(userRepositoryCoProvider.get(), userRepositoryProvider.get(), dateTimeProvider.get());
  }

  public static GetUserUseCaseCo_Factory create(
      Provider<UserRepository> userRepositoryCoProvider,
      Provider<com.vallelix.storage.repository.user.UserRepository> userRepositoryProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    return new GetUserUseCaseCo_Factory(userRepositoryCoProvider, userRepositoryProvider, dateTimeProvider);
  }

  public static GetUserUseCaseCo newInstance(UserRepository userRepositoryCo,
      com.vallelix.storage.repository.user.UserRepository userRepository,
      DateTimeProvider dateTimeProvider) {
    return new GetUserUseCaseCo(userRepositoryCo, userRepository, dateTimeProvider);
  }
}
