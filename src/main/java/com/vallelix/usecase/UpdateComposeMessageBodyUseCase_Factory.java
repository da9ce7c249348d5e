/*
 * Supplies UpdateComposeMessageBodyUseCase to Dagger from one ComposeRepository provider. The get
 * method reads the provider and passes the repository to newInstance, which builds a new use case
 * on every call.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.ComposeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateComposeMessageBodyUseCase_Factory implements Factory<UpdateComposeMessageBodyUseCase> {
  private final Provider<ComposeRepository> composeRepositoryProvider;

  public UpdateComposeMessageBodyUseCase_Factory(
      Provider<ComposeRepository> composeRepositoryProvider) {
    this.composeRepositoryProvider = composeRepositoryProvider;
  }

  @Override
  public UpdateComposeMessageBodyUseCase get() {
    return newInstance(composeRepositoryProvider.get());
  }

  public static UpdateComposeMessageBodyUseCase_Factory create(
      Provider<ComposeRepository> composeRepositoryProvider) {
    return new UpdateComposeMessageBodyUseCase_Factory(composeRepositoryProvider);
  }

  /**
   * Static, so a use case can be made directly from a ComposeRepository without any provider.
   */
  public static UpdateComposeMessageBodyUseCase newInstance(
      ComposeRepository composeRepository) {
    return new UpdateComposeMessageBodyUseCase(composeRepository);
  }
}
