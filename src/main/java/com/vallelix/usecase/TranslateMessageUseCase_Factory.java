/*
 * Produces TranslateMessageUseCase objects for Dagger by pairing a TranslationService provider
 * with a MessageTranslationRepository provider. The providers are stored at construction. Each get
 * call reads both, service first, and passes them to newInstance, which constructs a new use case.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.TranslationService;
import com.vallelix.storage.repository.message.MessageTranslationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslateMessageUseCase_Factory implements Factory<TranslateMessageUseCase> {
  private final Provider<TranslationService> translationServiceProvider;

  private final Provider<MessageTranslationRepository> messageTranslationRepositoryProvider;

  public TranslateMessageUseCase_Factory(Provider<TranslationService> translationServiceProvider,
      Provider<MessageTranslationRepository> messageTranslationRepositoryProvider) {
    this.translationServiceProvider = translationServiceProvider;
    this.messageTranslationRepositoryProvider = messageTranslationRepositoryProvider;
  }

  @Override
  public TranslateMessageUseCase get() {
    return newInstance(translationServiceProvider.get(), messageTranslationRepositoryProvider.get());
  }

  public static TranslateMessageUseCase_Factory create(
      Provider<TranslationService> translationServiceProvider,
      Provider<MessageTranslationRepository> messageTranslationRepositoryProvider) {
    return new TranslateMessageUseCase_Factory(translationServiceProvider, messageTranslationRepositoryProvider);
  }

  /**
   * Lets callers build the use case from concrete dependencies without providers; the parameter
   * order, service then repository, must match the TranslateMessageUseCase constructor.
   */
  public static TranslateMessageUseCase newInstance(TranslationService translationService,
      MessageTranslationRepository messageTranslationRepository) {
    return new TranslateMessageUseCase(translationService, messageTranslationRepository);
  }
}
