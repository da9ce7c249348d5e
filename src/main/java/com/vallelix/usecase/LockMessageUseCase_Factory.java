/*
 * Builds LockMessageUseCase for Dagger from a single MessageRepository provider. get() resolves
 * the repository on each call and passes it to newInstance.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockMessageUseCase_Factory implements Factory<LockMessageUseCase> {
  private final Provider<MessageRepository> repositoryProvider;

  public LockMessageUseCase_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LockMessageUseCase get() {
    // No instance is cached here, so each get() returns a new use case. Whether the repository is
    // shared between them depends on its binding.
    return newInstance(repositoryProvider.get());
  }

  public static LockMessageUseCase_Factory create(
      Provider<MessageRepository> repositoryProvider) {
    return new LockMessageUseCase_Factory(repositoryProvider);
  }

  public static LockMessageUseCase newInstance(MessageRepository repository) {
    return new LockMessageUseCase(repository);
  }
}
