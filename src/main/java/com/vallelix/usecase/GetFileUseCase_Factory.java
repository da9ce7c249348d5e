/*
 * Builds GetFileUseCase from a MessageService. It takes the same single dependency as the Co
 * variant's factory, but produces the non-Co class.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.MessageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFileUseCase_Factory implements Factory<GetFileUseCase> {
  private final Provider<MessageService> messageServiceProvider;

  public GetFileUseCase_Factory(Provider<MessageService> messageServiceProvider) {
    this.messageServiceProvider = messageServiceProvider;
  }

  @Override
  public GetFileUseCase get() {
    // Each call resolves the provider once and passes the result straight through.
    return newInstance(messageServiceProvider.get());
  }

  public static GetFileUseCase_Factory create(Provider<MessageService> messageServiceProvider) {
    return new GetFileUseCase_Factory(messageServiceProvider);
  }

  public static GetFileUseCase newInstance(MessageService messageService) {
    return new GetFileUseCase(messageService);
  }
}
