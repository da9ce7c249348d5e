/*
 * Supplies ReportUserUseCase objects for dependency injection, each built from a message web
 * service that get asks the provider for on every call.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.MessageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportUserUseCase_Factory implements Factory<ReportUserUseCase> {
  private final Provider<MessageService> messageServiceProvider;

  public ReportUserUseCase_Factory(Provider<MessageService> messageServiceProvider) {
    this.messageServiceProvider = messageServiceProvider;
  }

  @Override
  public ReportUserUseCase get() {
    return newInstance(messageServiceProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory; no service instance is obtained
   * until get runs.
   */
  public static ReportUserUseCase_Factory create(Provider<MessageService> messageServiceProvider) {
    return new ReportUserUseCase_Factory(messageServiceProvider);
  }

  public static ReportUserUseCase newInstance(MessageService messageService) {
    return new ReportUserUseCase(messageService);
  }
}
