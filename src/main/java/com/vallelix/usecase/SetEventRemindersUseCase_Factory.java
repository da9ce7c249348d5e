/*
 * Creates SetEventRemindersUseCase objects for dependency injection from the message web service
 * and a database handler. Both providers are resolved on every get call and passed to newInstance
 * in that order.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.MessageService;
import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetEventRemindersUseCase_Factory implements Factory<SetEventRemindersUseCase> {
  private final Provider<MessageService> messageServiceProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public SetEventRemindersUseCase_Factory(Provider<MessageService> messageServiceProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.messageServiceProvider = messageServiceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public SetEventRemindersUseCase get() {
    return newInstance(messageServiceProvider.get(), dbHandlerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it wraps the two providers without resolving either
   * one.
   */
  public static SetEventRemindersUseCase_Factory create(
      Provider<MessageService> messageServiceProvider, Provider<IDBHandler> dbHandlerProvider) {
    return new SetEventRemindersUseCase_Factory(messageServiceProvider, dbHandlerProvider);
  }

  /**
   * Builds the use case from a service and handler the caller already holds, bypassing the
   * providers entirely.
   */
  public static SetEventRemindersUseCase newInstance(MessageService messageService,
      IDBHandler dbHandler) {
    return new SetEventRemindersUseCase(messageService, dbHandler);
  }
}
