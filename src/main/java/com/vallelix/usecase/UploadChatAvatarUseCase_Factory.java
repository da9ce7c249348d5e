/*
 * Builds UploadChatAvatarUseCase objects for Dagger from five providers: an upload starter use
 * case, an upload repository, the chat repository, the chat web service and a Kotlin coroutine
 * dispatcher. The providers are captured once, either through the constructor or through create.
 * Nothing is resolved until get runs, which pulls a value from each provider and passes them
 * positionally to newInstance.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.ChatService;
import com.vallelix.storage.repository.ChatRepository;
import com.vallelix.usecase.uploader.StartUploadUseCaseCo;
import com.vallelix.usecase.uploader.UploadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UploadChatAvatarUseCase_Factory implements Factory<UploadChatAvatarUseCase> {
  private final Provider<StartUploadUseCaseCo> uploadUseCaseProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<ChatService> chatApiProvider;

  /**
   * Provider of the coroutine dispatcher handed to the use case as its final argument; which
   * dispatcher it yields depends on its binding.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UploadChatAvatarUseCase_Factory(Provider<StartUploadUseCaseCo> uploadUseCaseProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider, Provider<ChatService> chatApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.uploadUseCaseProvider = uploadUseCaseProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.chatApiProvider = chatApiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UploadChatAvatarUseCase get() {
    // Five provider lookups per call, in the same order as the constructor parameters, and a new
    // use case each time.
    return newInstance(uploadUseCaseProvider.get(), uploadRepositoryProvider.get(), chatRepositoryProvider.get(), chatApiProvider.get(), dispatcherProvider.get());
  }

  public static UploadChatAvatarUseCase_Factory create(
      Provider<StartUploadUseCaseCo> uploadUseCaseProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider, Provider<ChatService> chatApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UploadChatAvatarUseCase_Factory(uploadUseCaseProvider, uploadRepositoryProvider, chatRepositoryProvider, chatApiProvider, dispatcherProvider);
  }

  public static UploadChatAvatarUseCase newInstance(StartUploadUseCaseCo uploadUseCase,
      UploadRepository uploadRepository, ChatRepository chatRepository, ChatService chatApi,
      CoroutineDispatcher dispatcher) {
    // Passes dependencies straight to the constructor with no provider involved.
    return new UploadChatAvatarUseCase(uploadUseCase, uploadRepository, chatRepository, chatApi, dispatcher);
  }
}
