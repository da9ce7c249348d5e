/*
 * Builds MarkMessageReadUseCaseRx objects for dependency injection from a message web service and
 * a message repository. The get method takes one instance from each provider and passes them to
 * newInstance, so any sharing or caching depends on how those providers are bound.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.MessageService;
import com.vallelix.storage.repository.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkMessageReadUseCaseRx_Factory implements Factory<MarkMessageReadUseCaseRx> {
  private final Provider<MessageService> apiProvider;

  /**
   * This MessageRepository is the one in com.vallelix.storage.repository, not the type with the
   * same name in the message subpackage that MarkMessageReadUseCase takes.
   */
  private final Provider<MessageRepository> messageRepositoryProvider;

  public MarkMessageReadUseCaseRx_Factory(Provider<MessageService> apiProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public MarkMessageReadUseCaseRx get() {
    // Java evaluates arguments left to right, so the api provider is resolved before the
    // repository provider, in constructor order.
    return newInstance(apiProvider.get(), messageRepositoryProvider.get());
  }

  public static MarkMessageReadUseCaseRx_Factory create(Provider<MessageService> apiProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    return new MarkMessageReadUseCaseRx_Factory(apiProvider, messageRepositoryProvider);
  }

  public static MarkMessageReadUseCaseRx newInstance(MessageService api,
      MessageRepository messageRepository) {
    return new MarkMessageReadUseCaseRx(api, messageRepository);
  }
}
