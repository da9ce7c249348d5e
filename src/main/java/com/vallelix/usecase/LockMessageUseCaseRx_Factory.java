/*
 * Supplies LockMessageUseCaseRx to Dagger from four providers: LockPollUseCaseRx, VallelixService,
 * VallelixServiceCo and IDBHandler. get() resolves each provider on every call and forwards the
 * results to newInstance. create() wraps providers in a new factory, and newInstance builds the
 * use case from ready values.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.api.webservice.VallelixServiceCo;
import com.vallelix.storage.IDBHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockMessageUseCaseRx_Factory implements Factory<LockMessageUseCaseRx> {
  /**
   * LockPollUseCaseRx has its own factory in this package, so resolving this provider may in turn
   * build that use case from its IDBHandler and PollService.
   */
  private final Provider<LockPollUseCaseRx> lockPollUseCaseRxProvider;

  private final Provider<VallelixService> vallelixServiceProvider;

  private final Provider<VallelixServiceCo> vallelixServiceCoProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public LockMessageUseCaseRx_Factory(Provider<LockPollUseCaseRx> lockPollUseCaseRxProvider,
      Provider<VallelixService> vallelixServiceProvider,
      Provider<VallelixServiceCo> vallelixServiceCoProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.lockPollUseCaseRxProvider = lockPollUseCaseRxProvider;
    this.vallelixServiceProvider = vallelixServiceProvider;
    this.vallelixServiceCoProvider = vallelixServiceCoProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public LockMessageUseCaseRx get() {
    // Both VallelixService and VallelixServiceCo are passed. They are separate types, so each
    // needs its own binding, and they are resolved one after the other in this order.
    return newInstance(lockPollUseCaseRxProvider.get(), vallelixServiceProvider.get(), vallelixServiceCoProvider.get(), dbHandlerProvider.get());
  }

  public static LockMessageUseCaseRx_Factory create(
      Provider<LockPollUseCaseRx> lockPollUseCaseRxProvider,
      Provider<VallelixService> vallelixServiceProvider,
      Provider<VallelixServiceCo> vallelixServiceCoProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    return new LockMessageUseCaseRx_Factory(lockPollUseCaseRxProvider, vallelixServiceProvider, vallelixServiceCoProvider, dbHandlerProvider);
  }

  public static LockMessageUseCaseRx newInstance(LockPollUseCaseRx lockPollUseCaseRx,
      VallelixService vallelixService, VallelixServiceCo vallelixServiceCo, IDBHandler dbHandler) {
    return new LockMessageUseCaseRx(lockPollUseCaseRx, vallelixService, vallelixServiceCo, dbHandler);
  }
}
