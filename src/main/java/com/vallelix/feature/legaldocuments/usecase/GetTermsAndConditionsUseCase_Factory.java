/*
 * Produces GetTermsAndConditionsUseCase instances from a network-repository provider, so the use
 * case can be built without knowing its constructor. create wraps the provider, and get or
 * newInstance construct the use case.
 */
package com.vallelix.feature.legaldocuments.usecase;

import com.vallelix.storage.repository.network.NetworkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTermsAndConditionsUseCase_Factory implements Factory<GetTermsAndConditionsUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  public GetTermsAndConditionsUseCase_Factory(Provider<NetworkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTermsAndConditionsUseCase get() {
    // Nothing is cached here: every call yields a fresh use case. Instances share a repository
    // only if its provider returns the same one each time.
    return newInstance(repositoryProvider.get());
  }

  public static GetTermsAndConditionsUseCase_Factory create(
      Provider<NetworkRepository> repositoryProvider) {
    return new GetTermsAndConditionsUseCase_Factory(repositoryProvider);
  }

  public static GetTermsAndConditionsUseCase newInstance(NetworkRepository repository) {
    return new GetTermsAndConditionsUseCase(repository);
  }
}
