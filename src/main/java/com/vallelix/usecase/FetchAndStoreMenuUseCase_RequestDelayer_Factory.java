/*
 * Supplies FetchAndStoreMenuUseCase.RequestDelayer objects, which need no dependencies. create()
 * returns a single shared factory kept in a holder class, while get() builds a new delayer each
 * time.
 */
package com.vallelix.usecase;

import dagger.internal.Factory;

public final class FetchAndStoreMenuUseCase_RequestDelayer_Factory implements Factory<FetchAndStoreMenuUseCase.RequestDelayer> {
  @Override
  public FetchAndStoreMenuUseCase.RequestDelayer get() {
    return newInstance();
  }

  public static FetchAndStoreMenuUseCase_RequestDelayer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FetchAndStoreMenuUseCase.RequestDelayer newInstance() {
    return new FetchAndStoreMenuUseCase.RequestDelayer();
  }

  /**
   * The holder's static field is initialized when the class is first used, so the shared factory
   * is built once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final FetchAndStoreMenuUseCase_RequestDelayer_Factory INSTANCE = new FetchAndStoreMenuUseCase_RequestDelayer_Factory();
  }
}
