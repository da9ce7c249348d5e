/*
 * Builds LoadEventUseCase instances for Dagger from three providers: a database handler, a message
 * detail embed provider and a message service. Each get call resolves all three providers in that
 * order and hands them to newInstance, which runs the constructor, so no instance is cached here.
 */
package com.vallelix.feature.event.usecase;

import com.vallelix.api.webservice.MessageService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadEventUseCase_Factory implements Factory<LoadEventUseCase> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<MessageDetailEmbedProvider> messageEmbedProvider;

  private final Provider<MessageService> messageServiceProvider;

  public LoadEventUseCase_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<MessageDetailEmbedProvider> messageEmbedProvider,
      Provider<MessageService> messageServiceProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.messageEmbedProvider = messageEmbedProvider;
    this.messageServiceProvider = messageServiceProvider;
  }

  @Override
  public LoadEventUseCase get() {
    // The argument order must match the LoadEventUseCase constructor: database handler, then embed
    // provider, then message service.
    return newInstance(dbHandlerProvider.get(), messageEmbedProvider.get(), messageServiceProvider.get());
  }

  /**
   * Static entry point that stores the providers without resolving them.
   */
  public static LoadEventUseCase_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<MessageDetailEmbedProvider> messageEmbedProvider,
      Provider<MessageService> messageServiceProvider) {
    return new LoadEventUseCase_Factory(dbHandlerProvider, messageEmbedProvider, messageServiceProvider);
  }

  public static LoadEventUseCase newInstance(IDBHandler dbHandler,
      MessageDetailEmbedProvider messageEmbedProvider, MessageService messageService) {
    return new LoadEventUseCase(dbHandler, messageEmbedProvider, messageService);
  }
}
