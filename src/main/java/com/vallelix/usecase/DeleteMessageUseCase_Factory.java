/*
 * Supplies DeleteMessageUseCase objects to Dagger. get() takes a MessageRepository from the stored
 * provider and builds a new use case through newInstance on every call. create() wraps a provider
 * in a new factory.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteMessageUseCase_Factory implements Factory<DeleteMessageUseCase> {
  private final Provider<MessageRepository> repositoryProvider;

  public DeleteMessageUseCase_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteMessageUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeleteMessageUseCase_Factory create(
      Provider<MessageRepository> repositoryProvider) {
    return new DeleteMessageUseCase_Factory(repositoryProvider);
  }

  public static DeleteMessageUseCase newInstance(MessageRepository repository) {
    return new DeleteMessageUseCase(repository);
  }
}
