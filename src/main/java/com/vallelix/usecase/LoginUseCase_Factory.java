/*
 * Builds LoginUseCase for Dagger from an AuthRepository provider and a PushRegistrar provider.
 * get() resolves both on each call and passes them to newInstance, which calls the constructor.
 */
package com.vallelix.usecase;

import com.vallelix.controller.push.PushRegistrar;
import com.vallelix.storage.repository.auth.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<PushRegistrar> pushRegistrarProvider;

  public LoginUseCase_Factory(Provider<AuthRepository> repositoryProvider,
      Provider<PushRegistrar> pushRegistrarProvider) {
    this.repositoryProvider = repositoryProvider;
    this.pushRegistrarProvider = pushRegistrarProvider;
  }

  @Override
  public LoginUseCase get() {
    // No instance is kept, so each call yields a new LoginUseCase. Whether the repository and
    // registrar are shared across calls depends on their bindings.
    return newInstance(repositoryProvider.get(), pushRegistrarProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<AuthRepository> repositoryProvider,
      Provider<PushRegistrar> pushRegistrarProvider) {
    return new LoginUseCase_Factory(repositoryProvider, pushRegistrarProvider);
  }

  public static LoginUseCase newInstance(AuthRepository repository, PushRegistrar pushRegistrar) {
    return new LoginUseCase(repository, pushRegistrar);
  }
}
