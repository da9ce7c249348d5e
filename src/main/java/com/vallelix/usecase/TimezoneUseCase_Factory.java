/*
 * Creates TimezoneUseCase objects for Dagger from a single UserRepository provider; each get call
 * reads that provider and constructs a new use case.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimezoneUseCase_Factory implements Factory<TimezoneUseCase> {
  /**
   * This is the UserRepository from the storage.repository.user package, not the
   * storage.repository one used by several other factories here.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public TimezoneUseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public TimezoneUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static TimezoneUseCase_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new TimezoneUseCase_Factory(userRepositoryProvider);
  }

  public static TimezoneUseCase newInstance(UserRepository userRepository) {
    return new TimezoneUseCase(userRepository);
  }
}
