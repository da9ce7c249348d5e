/*
 * Builds GetMessageOptionsUseCase objects for Dagger from five providers: a coroutine dispatcher,
 * the message repository, the message translation repository, a GetNetworkUseCase and a
 * MessageOptionsRuleFactory. Construction only stores the providers. Each get call asks every
 * provider for one value and forwards the values to newInstance, which passes them to the use case
 * constructor in the same order, so every get yields a new use case.
 */
package com.vallelix.feature.options.message;

import com.vallelix.storage.repository.MessageRepository;
import com.vallelix.storage.repository.message.MessageTranslationRepository;
import com.vallelix.usecase.GetNetworkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetMessageOptionsUseCase_Factory implements Factory<GetMessageOptionsUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<MessageTranslationRepository> translationRepositoryProvider;

  private final Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  private final Provider<MessageOptionsRuleFactory> messageOptionsRuleFactoryProvider;

  public GetMessageOptionsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<MessageTranslationRepository> translationRepositoryProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<MessageOptionsRuleFactory> messageOptionsRuleFactoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.getNetworkUseCaseProvider = getNetworkUseCaseProvider;
    this.messageOptionsRuleFactoryProvider = messageOptionsRuleFactoryProvider;
  }

  @Override
  public GetMessageOptionsUseCase get() {
    // Providers are read left to right in parameter order. If any provider's get throws, the
    // providers after it are not read and no use case is built.
    return newInstance(ioDispatcherProvider.get(), messageRepositoryProvider.get(), translationRepositoryProvider.get(), getNetworkUseCaseProvider.get(), messageOptionsRuleFactoryProvider.get());
  }

  public static GetMessageOptionsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<MessageTranslationRepository> translationRepositoryProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<MessageOptionsRuleFactory> messageOptionsRuleFactoryProvider) {
    return new GetMessageOptionsUseCase_Factory(ioDispatcherProvider, messageRepositoryProvider, translationRepositoryProvider, getNetworkUseCaseProvider, messageOptionsRuleFactoryProvider);
  }

  public static GetMessageOptionsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      MessageRepository messageRepository, MessageTranslationRepository translationRepository,
      GetNetworkUseCase getNetworkUseCase,
      MessageOptionsRuleFactory messageOptionsRuleFactory) {
    // newInstance can also be called directly with ready objects, skipping Provider lookup. The
    // argument order must stay dispatcher, message repository, translation repository, network use
    // case, rule factory to match the constructor.
    return new GetMessageOptionsUseCase(ioDispatcher, messageRepository, translationRepository, getNetworkUseCase, messageOptionsRuleFactory);
  }
}
