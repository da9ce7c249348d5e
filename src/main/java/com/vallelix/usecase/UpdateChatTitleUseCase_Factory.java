/*
 * Builds UpdateChatTitleUseCase for Dagger from a ChatService provider, a ChatRepository provider
 * and a provider of a kotlinx coroutines CoroutineDispatcher. The constructor and create only keep
 * the providers. Each get call resolves all three and constructs a new use case.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.ChatService;
import com.vallelix.storage.repository.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateChatTitleUseCase_Factory implements Factory<UpdateChatTitleUseCase> {
  /**
   * The field is named chatApiProvider but supplies a ChatService, which newInstance passes on as
   * the chatApi argument.
   */
  private final Provider<ChatService> chatApiProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * Supplies the coroutine dispatcher that the use case receives; which dispatcher is bound is
   * decided outside this factory.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UpdateChatTitleUseCase_Factory(Provider<ChatService> chatApiProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.chatApiProvider = chatApiProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateChatTitleUseCase get() {
    return newInstance(chatApiProvider.get(), chatRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static UpdateChatTitleUseCase_Factory create(Provider<ChatService> chatApiProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UpdateChatTitleUseCase_Factory(chatApiProvider, chatRepositoryProvider, dispatcherProvider);
  }

  public static UpdateChatTitleUseCase newInstance(ChatService chatApi,
      ChatRepository chatRepository, CoroutineDispatcher dispatcher) {
    return new UpdateChatTitleUseCase(chatApi, chatRepository, dispatcher);
  }
}
