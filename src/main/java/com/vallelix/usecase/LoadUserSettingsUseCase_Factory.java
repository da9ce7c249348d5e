/*
 * Assembles LoadUserSettingsUseCase for Dagger from five providers: VallelixService,
 * VallelixServiceCo, IDBHandler, UserSettingsRepository and an RxJava Scheduler. The constructor
 * just stores the providers. get() resolves each one on every call and forwards the results to
 * newInstance, which calls the use case constructor. create() offers the same construction as a
 * static call.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.api.webservice.VallelixServiceCo;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.UserSettingsRepository;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class LoadUserSettingsUseCase_Factory implements Factory<LoadUserSettingsUseCase> {
  private final Provider<VallelixService> apiProvider;

  private final Provider<VallelixServiceCo> apiCoProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  /**
   * Scheduler is an RxJava 3 type. Which scheduler arrives depends on the binding behind this
   * provider, not on this factory.
   */
  private final Provider<Scheduler> schedulerProvider;

  public LoadUserSettingsUseCase_Factory(Provider<VallelixService> apiProvider,
      Provider<VallelixServiceCo> apiCoProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    this.apiProvider = apiProvider;
    this.apiCoProvider = apiCoProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoadUserSettingsUseCase get() {
    // Argument order is api, apiCo, dbHandler, userSettingsRepository, scheduler. api and apiCo
    // have different types, so the compiler catches a swap between them.
    return newInstance(apiProvider.get(), apiCoProvider.get(), dbHandlerProvider.get(), userSettingsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static LoadUserSettingsUseCase_Factory create(Provider<VallelixService> apiProvider,
      Provider<VallelixServiceCo> apiCoProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    return new LoadUserSettingsUseCase_Factory(apiProvider, apiCoProvider, dbHandlerProvider, userSettingsRepositoryProvider, schedulerProvider);
  }

  public static LoadUserSettingsUseCase newInstance(VallelixService api, VallelixServiceCo apiCo,
      IDBHandler dbHandler, UserSettingsRepository userSettingsRepository, Scheduler scheduler) {
    return new LoadUserSettingsUseCase(api, apiCo, dbHandler, userSettingsRepository, scheduler);
  }
}
