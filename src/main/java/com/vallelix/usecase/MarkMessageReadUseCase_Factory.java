/*
 * Supplies MarkMessageReadUseCase objects for dependency injection. Each get call asks the
 * repository provider for a MessageRepository and wraps it in a new use case.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkMessageReadUseCase_Factory implements Factory<MarkMessageReadUseCase> {
  private final Provider<MessageRepository> repositoryProvider;

  public MarkMessageReadUseCase_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarkMessageReadUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static MarkMessageReadUseCase_Factory create(
      Provider<MessageRepository> repositoryProvider) {
    return new MarkMessageReadUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a repository the caller already holds, without going through
   * a provider; get also ends up here.
   */
  public static MarkMessageReadUseCase newInstance(MessageRepository repository) {
    return new MarkMessageReadUseCase(repository);
  }
}
