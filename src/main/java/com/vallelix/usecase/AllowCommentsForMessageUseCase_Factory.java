/*
 * Dagger factory that creates AllowCommentsForMessageUseCase from a VallelixServiceCo web service
 * and a database handler. get() reads both providers and passes them to newInstance. create() only
 * stores the providers, so nothing is resolved until get() is called.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.VallelixServiceCo;
import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllowCommentsForMessageUseCase_Factory implements Factory<AllowCommentsForMessageUseCase> {
  private final Provider<VallelixServiceCo> vallelixServiceCoProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public AllowCommentsForMessageUseCase_Factory(Provider<VallelixServiceCo> vallelixServiceCoProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.vallelixServiceCoProvider = vallelixServiceCoProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public AllowCommentsForMessageUseCase get() {
    return newInstance(vallelixServiceCoProvider.get(), dbHandlerProvider.get());
  }

  public static AllowCommentsForMessageUseCase_Factory create(
      Provider<VallelixServiceCo> vallelixServiceCoProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    return new AllowCommentsForMessageUseCase_Factory(vallelixServiceCoProvider, dbHandlerProvider);
  }

  public static AllowCommentsForMessageUseCase newInstance(VallelixServiceCo vallelixServiceCo,
      IDBHandler dbHandler) {
    // Arguments go straight to the constructor in the same order as the providers, with no null
    // checks here.
    return new AllowCommentsForMessageUseCase(vallelixServiceCo, dbHandler);
  }
}
