/*
 * Creates GetLegalNoticeUseCase instances from one network-repository provider. It offers a
 * Factory that can be held and reused, plus a static newInstance for direct construction with an
 * existing repository.
 */
package com.vallelix.feature.legaldocuments.usecase;

import com.vallelix.storage.repository.network.NetworkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLegalNoticeUseCase_Factory implements Factory<GetLegalNoticeUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  public GetLegalNoticeUseCase_Factory(Provider<NetworkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLegalNoticeUseCase get() {
    // Each get builds a new use case around whatever repository the provider yields at that
    // moment.
    return newInstance(repositoryProvider.get());
  }

  public static GetLegalNoticeUseCase_Factory create(
      Provider<NetworkRepository> repositoryProvider) {
    return new GetLegalNoticeUseCase_Factory(repositoryProvider);
  }

  public static GetLegalNoticeUseCase newInstance(NetworkRepository repository) {
    return new GetLegalNoticeUseCase(repository);
  }
}
