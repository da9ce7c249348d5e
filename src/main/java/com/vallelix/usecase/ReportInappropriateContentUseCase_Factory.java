/*
 * Supplies ReportInappropriateContentUseCase objects for dependency injection. Their single
 * dependency is the message web service, which is fetched from the provider on every get call and
 * passed to newInstance.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.MessageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportInappropriateContentUseCase_Factory implements Factory<ReportInappropriateContentUseCase> {
  private final Provider<MessageService> messageServiceProvider;

  public ReportInappropriateContentUseCase_Factory(
      Provider<MessageService> messageServiceProvider) {
    this.messageServiceProvider = messageServiceProvider;
  }

  @Override
  public ReportInappropriateContentUseCase get() {
    return newInstance(messageServiceProvider.get());
  }

  public static ReportInappropriateContentUseCase_Factory create(
      Provider<MessageService> messageServiceProvider) {
    return new ReportInappropriateContentUseCase_Factory(messageServiceProvider);
  }

  /**
   * Builds the use case from a service instance the caller already holds, without a provider.
   */
  public static ReportInappropriateContentUseCase newInstance(MessageService messageService) {
    return new ReportInappropriateContentUseCase(messageService);
  }
}
