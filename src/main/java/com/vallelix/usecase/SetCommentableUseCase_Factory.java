/*
 * Supplies SetCommentableUseCase objects for dependency injection. Each one wraps the
 * MessageRepository from the message subpackage that the provider returns on a get call.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetCommentableUseCase_Factory implements Factory<SetCommentableUseCase> {
  private final Provider<MessageRepository> repositoryProvider;

  public SetCommentableUseCase_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetCommentableUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SetCommentableUseCase_Factory create(
      Provider<MessageRepository> repositoryProvider) {
    return new SetCommentableUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds; get uses this after resolving
   * its provider.
   */
  public static SetCommentableUseCase newInstance(MessageRepository repository) {
    return new SetCommentableUseCase(repository);
  }
}
