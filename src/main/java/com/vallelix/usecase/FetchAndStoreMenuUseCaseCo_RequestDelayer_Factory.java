/*
 * Supplies FetchAndStoreMenuUseCaseCo.RequestDelayer objects, which need no dependencies. create()
 * always returns the one factory kept in a nested holder class, but each get() still builds a new
 * delayer.
 */
package com.vallelix.usecase;

import dagger.internal.Factory;

public final class FetchAndStoreMenuUseCaseCo_RequestDelayer_Factory implements Factory<FetchAndStoreMenuUseCaseCo.RequestDelayer> {
  @Override
  public FetchAndStoreMenuUseCaseCo.RequestDelayer get() {
    return newInstance();
  }

  public static FetchAndStoreMenuUseCaseCo_RequestDelayer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FetchAndStoreMenuUseCaseCo.RequestDelayer newInstance() {
    return new FetchAndStoreMenuUseCaseCo.RequestDelayer();
  }

  /**
   * Java runs the holder's static initializer the first time the holder is used, so INSTANCE is
   * built once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final FetchAndStoreMenuUseCaseCo_RequestDelayer_Factory INSTANCE = new FetchAndStoreMenuUseCaseCo_RequestDelayer_Factory();
  }
}
