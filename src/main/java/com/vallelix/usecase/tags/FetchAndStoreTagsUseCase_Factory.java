/*
 * Dagger factory for FetchAndStoreTagsUseCase, taking providers for the tag web service, the
 * database handler and a coroutine dispatcher. get pulls one value from each provider per call and
 * hands them to newInstance, which invokes the constructor; create only wraps the providers.
 * Nothing is cached here, so every get constructs a new use case.
 */
package com.vallelix.usecase.tags;

import com.vallelix.api.webservice.TagService;
import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FetchAndStoreTagsUseCase_Factory implements Factory<FetchAndStoreTagsUseCase> {
  private final Provider<TagService> tagServiceProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  /**
   * Which dispatcher arrives here is decided by the binding that supplies this provider, not by
   * the factory.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FetchAndStoreTagsUseCase_Factory(Provider<TagService> tagServiceProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.tagServiceProvider = tagServiceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchAndStoreTagsUseCase get() {
    return newInstance(tagServiceProvider.get(), dbHandlerProvider.get(), ioDispatcherProvider.get());
  }

  public static FetchAndStoreTagsUseCase_Factory create(Provider<TagService> tagServiceProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FetchAndStoreTagsUseCase_Factory(tagServiceProvider, dbHandlerProvider, ioDispatcherProvider);
  }

  public static FetchAndStoreTagsUseCase newInstance(TagService tagService, IDBHandler dbHandler,
      CoroutineDispatcher ioDispatcher) {
    return new FetchAndStoreTagsUseCase(tagService, dbHandler, ioDispatcher);
  }
}
