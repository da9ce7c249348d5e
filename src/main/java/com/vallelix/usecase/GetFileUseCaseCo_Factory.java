/*
 * Builds GetFileUseCaseCo on each get() from a MessageService that its provider resolves; create
 * and newInstance offer the two ways in without Dagger.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.MessageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFileUseCaseCo_Factory implements Factory<GetFileUseCaseCo> {
  private final Provider<MessageService> messageServiceProvider;

  public GetFileUseCaseCo_Factory(Provider<MessageService> messageServiceProvider) {
    this.messageServiceProvider = messageServiceProvider;
  }

  @Override
  public GetFileUseCaseCo get() {
    // The service is fetched at call time, not when the factory is built.
    return newInstance(messageServiceProvider.get());
  }

  public static GetFileUseCaseCo_Factory create(
      Provider<MessageService> messageServiceProvider) {
    return new GetFileUseCaseCo_Factory(messageServiceProvider);
  }

  public static GetFileUseCaseCo newInstance(MessageService messageService) {
    return new GetFileUseCaseCo(messageService);
  }
}
