/*
 * Dagger factory for GetMyGroupsUseCase, whose only input is the database handler provider; get
 * reads that provider and builds a new use case through newInstance.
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
public final class GetMyGroupsUseCase_Factory implements Factory<GetMyGroupsUseCase> {
  private final Provider<IDBHandler> dbHandlerProvider;

  public GetMyGroupsUseCase_Factory(Provider<IDBHandler> dbHandlerProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public GetMyGroupsUseCase get() {
    return newInstance(dbHandlerProvider.get());
  }

  public static GetMyGroupsUseCase_Factory create(Provider<IDBHandler> dbHandlerProvider) {
    return new GetMyGroupsUseCase_Factory(dbHandlerProvider);
  }

  // This is the construction path that get uses, and it can also be called with a handler obtained
  // elsewhere.
  public static GetMyGroupsUseCase newInstance(IDBHandler dbHandler) {
    return new GetMyGroupsUseCase(dbHandler);
  }
}
