/*
 * Supplies SubscribeMessageUseCase instances to Dagger. The factory keeps one MessageRepository
 * provider, and each get call reads it once and builds a new use case through newInstance.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeMessageUseCase_Factory implements Factory<SubscribeMessageUseCase> {
  private final Provider<MessageRepository> repositoryProvider;

  public SubscribeMessageUseCase_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SubscribeMessageUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SubscribeMessageUseCase_Factory create(Provider<MessageRepository> repositoryProvider) {
    return new SubscribeMessageUseCase_Factory(repositoryProvider);
  }

  /**
   * Calls the injected constructor directly and bypasses the provider.
   */
  public static SubscribeMessageUseCase newInstance(MessageRepository repository) {
    return new SubscribeMessageUseCase(repository);
  }
}
