/*
 * Supplies GetEditHistoryUseCase objects from a MessageService and a Kotlin CoroutineDispatcher.
 * Both are pulled from their providers on each get() call and passed to the constructor, service
 * first.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.MessageService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetEditHistoryUseCase_Factory implements Factory<GetEditHistoryUseCase> {
  /**
   * The name notwithstanding, this field yields the MessageService that newInstance passes as the
   * use case's api.
   */
  private final Provider<MessageService> apiProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetEditHistoryUseCase_Factory(Provider<MessageService> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetEditHistoryUseCase get() {
    // The order of arguments here matches the newInstance parameters: the service, then the
    // dispatcher.
    return newInstance(apiProvider.get(), ioDispatcherProvider.get());
  }

  public static GetEditHistoryUseCase_Factory create(Provider<MessageService> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetEditHistoryUseCase_Factory(apiProvider, ioDispatcherProvider);
  }

  public static GetEditHistoryUseCase newInstance(MessageService api,
      CoroutineDispatcher ioDispatcher) {
    return new GetEditHistoryUseCase(api, ioDispatcher);
  }
}
