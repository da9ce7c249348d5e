/*
 * Supplies GetAppEntryUseCase objects built from an AppsService and an IDBHandler. Both are pulled
 * from providers on each get() call and passed in that order. create stores the providers;
 * newInstance skips them entirely.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.AppsService;
import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAppEntryUseCase_Factory implements Factory<GetAppEntryUseCase> {
  private final Provider<AppsService> appsServiceProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public GetAppEntryUseCase_Factory(Provider<AppsService> appsServiceProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.appsServiceProvider = appsServiceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public GetAppEntryUseCase get() {
    // The argument order (service first, database handler second) must match the
    // GetAppEntryUseCase constructor, which newInstance calls directly.
    return newInstance(appsServiceProvider.get(), dbHandlerProvider.get());
  }

  public static GetAppEntryUseCase_Factory create(Provider<AppsService> appsServiceProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    return new GetAppEntryUseCase_Factory(appsServiceProvider, dbHandlerProvider);
  }

  public static GetAppEntryUseCase newInstance(AppsService appsService, IDBHandler dbHandler) {
    return new GetAppEntryUseCase(appsService, dbHandler);
  }
}
