/*
 * Creates GetPrivacyStatementUseCase instances from one network-repository provider. The factory
 * object is built once through create, and get is then called whenever a use case is needed.
 */
package com.vallelix.feature.legaldocuments.usecase;

import com.vallelix.storage.repository.network.NetworkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPrivacyStatementUseCase_Factory implements Factory<GetPrivacyStatementUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  public GetPrivacyStatementUseCase_Factory(Provider<NetworkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPrivacyStatementUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetPrivacyStatementUseCase_Factory create(
      Provider<NetworkRepository> repositoryProvider) {
    return new GetPrivacyStatementUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case without any provider.
   */
  public static GetPrivacyStatementUseCase newInstance(NetworkRepository repository) {
    return new GetPrivacyStatementUseCase(repository);
  }
}
