/*
 * Supplies AcceptTermsAndConditionsUseCase objects by wrapping a single network-repository
 * provider. create builds the reusable factory, and get or newInstance build the use cases
 * themselves.
 */
package com.vallelix.feature.legaldocuments.usecase;

import com.vallelix.storage.repository.network.NetworkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptTermsAndConditionsUseCase_Factory implements Factory<AcceptTermsAndConditionsUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  public AcceptTermsAndConditionsUseCase_Factory(Provider<NetworkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AcceptTermsAndConditionsUseCase get() {
    // Asks the provider again on every call, so each call makes a new use case. The repository
    // instance it receives follows that provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static AcceptTermsAndConditionsUseCase_Factory create(
      Provider<NetworkRepository> repositoryProvider) {
    return new AcceptTermsAndConditionsUseCase_Factory(repositoryProvider);
  }

  public static AcceptTermsAndConditionsUseCase newInstance(NetworkRepository repository) {
    return new AcceptTermsAndConditionsUseCase(repository);
  }
}
