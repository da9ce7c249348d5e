/*
 * Dagger factory that builds GetMessageRecipientsUseCase from a VallelixServiceCo API, a
 * recipients repository and a coroutine dispatcher. create wraps the three providers, and get
 * reads each provider once per call and forwards the values through newInstance to the
 * constructor, so every get returns a new use case.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.VallelixServiceCo;
import com.vallelix.storage.repository.RecipientsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetMessageRecipientsUseCase_Factory implements Factory<GetMessageRecipientsUseCase> {
  private final Provider<VallelixServiceCo> apiProvider;

  private final Provider<RecipientsRepository> recipientsRepositoryProvider;

  // The factory does not check which dispatcher it is given; it passes on whatever the binding
  // provides.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetMessageRecipientsUseCase_Factory(Provider<VallelixServiceCo> apiProvider,
      Provider<RecipientsRepository> recipientsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.recipientsRepositoryProvider = recipientsRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetMessageRecipientsUseCase get() {
    // The arguments are positional and follow the constructor: API, recipients repository,
    // dispatcher.
    return newInstance(apiProvider.get(), recipientsRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static GetMessageRecipientsUseCase_Factory create(
      Provider<VallelixServiceCo> apiProvider,
      Provider<RecipientsRepository> recipientsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetMessageRecipientsUseCase_Factory(apiProvider, recipientsRepositoryProvider, ioDispatcherProvider);
  }

  public static GetMessageRecipientsUseCase newInstance(VallelixServiceCo api,
      RecipientsRepository recipientsRepository, CoroutineDispatcher ioDispatcher) {
    return new GetMessageRecipientsUseCase(api, recipientsRepository, ioDispatcher);
  }
}
