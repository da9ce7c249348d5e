/*
 * Builds SubscribeToMessageUseCaseRx objects for Dagger from three providers: VallelixService,
 * VallelixServiceCo and IDBHandler. The constructor and create only store the providers. Each get
 * call resolves all three in that order and forwards them to newInstance, which calls the use
 * case's constructor, so every get returns a new object.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.api.webservice.VallelixServiceCo;
import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeToMessageUseCaseRx_Factory implements Factory<SubscribeToMessageUseCaseRx> {
  private final Provider<VallelixService> vallelixServiceProvider;

  private final Provider<VallelixServiceCo> vallelixServiceCoProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public SubscribeToMessageUseCaseRx_Factory(Provider<VallelixService> vallelixServiceProvider,
      Provider<VallelixServiceCo> vallelixServiceCoProvider, Provider<IDBHandler> dbHandlerProvider) {
    this.vallelixServiceProvider = vallelixServiceProvider;
    this.vallelixServiceCoProvider = vallelixServiceCoProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public SubscribeToMessageUseCaseRx get() {
    return newInstance(vallelixServiceProvider.get(), vallelixServiceCoProvider.get(), dbHandlerProvider.get());
  }

  public static SubscribeToMessageUseCaseRx_Factory create(
      Provider<VallelixService> vallelixServiceProvider,
      Provider<VallelixServiceCo> vallelixServiceCoProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    return new SubscribeToMessageUseCaseRx_Factory(vallelixServiceProvider, vallelixServiceCoProvider, dbHandlerProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can create the use case without
   * wrapping them in providers; the parameter order matches the factory constructor.
   */
  public static SubscribeToMessageUseCaseRx newInstance(VallelixService vallelixService,
      VallelixServiceCo vallelixServiceCo, IDBHandler dbHandler) {
    return new SubscribeToMessageUseCaseRx(vallelixService, vallelixServiceCo, dbHandler);
  }
}
