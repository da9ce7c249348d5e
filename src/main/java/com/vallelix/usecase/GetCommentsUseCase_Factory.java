/*
 * Supplies GetCommentsUseCase objects by pairing a MessageService with an IDBHandler, both
 * resolved from providers each time get() runs.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.MessageService;
import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCommentsUseCase_Factory implements Factory<GetCommentsUseCase> {
  /**
   * Despite its name, this field provides the MessageService that becomes the use case's first
   * constructor argument.
   */
  private final Provider<MessageService> apiProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public GetCommentsUseCase_Factory(Provider<MessageService> apiProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.apiProvider = apiProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public GetCommentsUseCase get() {
    // The service is resolved before the database handler, matching the parameter order of
    // newInstance.
    return newInstance(apiProvider.get(), dbHandlerProvider.get());
  }

  public static GetCommentsUseCase_Factory create(Provider<MessageService> apiProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    return new GetCommentsUseCase_Factory(apiProvider, dbHandlerProvider);
  }

  public static GetCommentsUseCase newInstance(MessageService api, IDBHandler dbHandler) {
    return new GetCommentsUseCase(api, dbHandler);
  }
}
