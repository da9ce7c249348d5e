/*
 * Dagger factory for GetNetworkUseCase, with the database handler as its only dependency; get
 * reads the provider and builds a new use case on each call.
 */
package com.vallelix.usecase;

import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetNetworkUseCase_Factory implements Factory<GetNetworkUseCase> {
  private final Provider<IDBHandler> dbHandlerProvider;

  public GetNetworkUseCase_Factory(Provider<IDBHandler> dbHandlerProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public GetNetworkUseCase get() {
    return newInstance(dbHandlerProvider.get());
  }

  // Wraps the handler provider without reading it, so the handler is first requested when get
  // runs.
  public static GetNetworkUseCase_Factory create(Provider<IDBHandler> dbHandlerProvider) {
    return new GetNetworkUseCase_Factory(dbHandlerProvider);
  }

  public static GetNetworkUseCase newInstance(IDBHandler dbHandler) {
    return new GetNetworkUseCase(dbHandler);
  }
}
