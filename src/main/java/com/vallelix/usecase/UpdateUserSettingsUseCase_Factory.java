/*
 * Dagger Factory for UpdateUserSettingsUseCase combining two API service types, a database handler
 * and an RxJava Scheduler. The providers are stored at construction and resolved only inside get.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.api.webservice.VallelixServiceCo;
import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class UpdateUserSettingsUseCase_Factory implements Factory<UpdateUserSettingsUseCase> {
  /**
   * The two service providers are distinct types and are passed as separate constructor arguments,
   * api first and apiCo second.
   */
  private final Provider<VallelixService> apiProvider;

  private final Provider<VallelixServiceCo> apiCoProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public UpdateUserSettingsUseCase_Factory(Provider<VallelixService> apiProvider,
      Provider<VallelixServiceCo> apiCoProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.apiProvider = apiProvider;
    this.apiCoProvider = apiCoProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UpdateUserSettingsUseCase get() {
    // Each call resolves all four providers and returns a newly built use case. The argument order
    // must match the constructor: api, apiCo, dbHandler, scheduler.
    return newInstance(apiProvider.get(), apiCoProvider.get(), dbHandlerProvider.get(), schedulerProvider.get());
  }

  public static UpdateUserSettingsUseCase_Factory create(Provider<VallelixService> apiProvider,
      Provider<VallelixServiceCo> apiCoProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<Scheduler> schedulerProvider) {
    // Wraps the providers without resolving them.
    return new UpdateUserSettingsUseCase_Factory(apiProvider, apiCoProvider, dbHandlerProvider, schedulerProvider);
  }

  public static UpdateUserSettingsUseCase newInstance(VallelixService api,
      VallelixServiceCo apiCo, IDBHandler dbHandler, Scheduler scheduler) {
    return new UpdateUserSettingsUseCase(api, apiCo, dbHandler, scheduler);
  }
}
