/*
 * Supplies DndStatusUseCase objects to Dagger from three providers: the user repository, a
 * StringProvider and the timezone use case. get() reads all three on each call and passes the
 * values to newInstance, which calls the use case constructor. No instance is reused between
 * calls.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DndStatusUseCase_Factory implements Factory<DndStatusUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Holds the provider for StringProvider. Unlike the other fields, its name has no Provider
   * suffix, but get() uses it in the same way.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<TimezoneUseCase> timezoneUseCaseProvider;

  public DndStatusUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<TimezoneUseCase> timezoneUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.stringProvider = stringProvider;
    this.timezoneUseCaseProvider = timezoneUseCaseProvider;
  }

  @Override
  public DndStatusUseCase get() {
    return newInstance(userRepositoryProvider.get(), stringProvider.get(), timezoneUseCaseProvider.get());
  }

  public static DndStatusUseCase_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<TimezoneUseCase> timezoneUseCaseProvider) {
    return new DndStatusUseCase_Factory(userRepositoryProvider, stringProvider, timezoneUseCaseProvider);
  }

  public static DndStatusUseCase newInstance(UserRepository userRepository,
      StringProvider stringProvider, TimezoneUseCase timezoneUseCase) {
    return new DndStatusUseCase(userRepository, stringProvider, timezoneUseCase);
  }
}
