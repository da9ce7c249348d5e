/*
 * Dagger factory for AcknowledgeNewsReadUseCase, which depends on a message web service and on
 * LoadMessageUseCase, itself supplied through a provider. get() resolves both providers and
 * delegates to newInstance, which calls the use case constructor.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.MessageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcknowledgeNewsReadUseCase_Factory implements Factory<AcknowledgeNewsReadUseCase> {
  private final Provider<MessageService> messageServiceProvider;

  private final Provider<LoadMessageUseCase> loadMessageUseCaseProvider;

  public AcknowledgeNewsReadUseCase_Factory(Provider<MessageService> messageServiceProvider,
      Provider<LoadMessageUseCase> loadMessageUseCaseProvider) {
    this.messageServiceProvider = messageServiceProvider;
    this.loadMessageUseCaseProvider = loadMessageUseCaseProvider;
  }

  @Override
  public AcknowledgeNewsReadUseCase get() {
    // LoadMessageUseCase is resolved on every call here, so each new use case receives whatever
    // LoadMessageUseCase instance that provider yields at that moment.
    return newInstance(messageServiceProvider.get(), loadMessageUseCaseProvider.get());
  }

  public static AcknowledgeNewsReadUseCase_Factory create(
      Provider<MessageService> messageServiceProvider,
      Provider<LoadMessageUseCase> loadMessageUseCaseProvider) {
    return new AcknowledgeNewsReadUseCase_Factory(messageServiceProvider, loadMessageUseCaseProvider);
  }

  public static AcknowledgeNewsReadUseCase newInstance(MessageService messageService,
      LoadMessageUseCase loadMessageUseCase) {
    return new AcknowledgeNewsReadUseCase(messageService, loadMessageUseCase);
  }
}
