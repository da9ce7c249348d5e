/*
 * Assembles SendMessageUseCase objects for dependency injection from seven dependencies. They are
 * a compose repository, the message web service, a message detail embed provider, a database
 * handler, a GetMessageContainerIdsUseCase, a React Native ReactInstanceManager and an analytics
 * wrapper. The factory keeps only providers. Each get call resolves all seven once and passes them
 * to newInstance, which calls the constructor in the same order. Nothing is cached here, so each
 * get call builds a new use case from whatever the providers return at that moment.
 */
package com.vallelix.usecase;

import com.facebook.react.ReactInstanceManager;
import com.vallelix.api.webservice.MessageService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.ComposeRepository;
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider;
import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendMessageUseCase_Factory implements Factory<SendMessageUseCase> {
  private final Provider<ComposeRepository> composeRepositoryProvider;

  private final Provider<MessageService> messageServiceProvider;

  /**
   * A javax Provider whose values are themselves MessageDetailEmbedProvider objects; unlike the
   * other fields, its name lacks the repeated Provider suffix.
   */
  private final Provider<MessageDetailEmbedProvider> messageEmbedProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<GetMessageContainerIdsUseCase> getMessageContainerIdsUseCaseProvider;

  /**
   * Ties the use case to a React Native instance manager, so building it requires that binding to
   * exist in the injection graph.
   */
  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public SendMessageUseCase_Factory(Provider<ComposeRepository> composeRepositoryProvider,
      Provider<MessageService> messageServiceProvider,
      Provider<MessageDetailEmbedProvider> messageEmbedProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<GetMessageContainerIdsUseCase> getMessageContainerIdsUseCaseProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.composeRepositoryProvider = composeRepositoryProvider;
    this.messageServiceProvider = messageServiceProvider;
    this.messageEmbedProvider = messageEmbedProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.getMessageContainerIdsUseCaseProvider = getMessageContainerIdsUseCaseProvider;
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  @Override
  public SendMessageUseCase get() {
    // Providers are resolved left to right in constructor order. If any provider throws, the
    // exception stops this call before newInstance runs, so no use case is created.
    return newInstance(composeRepositoryProvider.get(), messageServiceProvider.get(), messageEmbedProvider.get(), dbHandlerProvider.get(), getMessageContainerIdsUseCaseProvider.get(), reactInstanceManagerProvider.get(), analyticsWrapperProvider.get());
  }

  public static SendMessageUseCase_Factory create(
      Provider<ComposeRepository> composeRepositoryProvider,
      Provider<MessageService> messageServiceProvider,
      Provider<MessageDetailEmbedProvider> messageEmbedProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<GetMessageContainerIdsUseCase> getMessageContainerIdsUseCaseProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new SendMessageUseCase_Factory(composeRepositoryProvider, messageServiceProvider, messageEmbedProvider, dbHandlerProvider, getMessageContainerIdsUseCaseProvider, reactInstanceManagerProvider, analyticsWrapperProvider);
  }

  public static SendMessageUseCase newInstance(ComposeRepository composeRepository,
      MessageService messageService, MessageDetailEmbedProvider messageEmbedProvider,
      IDBHandler dbHandler, GetMessageContainerIdsUseCase getMessageContainerIdsUseCase,
      ReactInstanceManager reactInstanceManager, AnalyticsWrapper analyticsWrapper) {
    return new SendMessageUseCase(composeRepository, messageService, messageEmbedProvider, dbHandler, getMessageContainerIdsUseCase, reactInstanceManager, analyticsWrapper);
  }
}
