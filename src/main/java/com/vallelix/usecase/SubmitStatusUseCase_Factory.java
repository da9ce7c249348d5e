/*
 * Builds SubmitStatusUseCase objects for Dagger's dependency graph from five providers: an I/O
 * Scheduler, an EmitterSocket, SharedStorageUtils, a GetActiveUserUseCaseRx and a UAirship. The
 * constructor and the static create helper only store the providers, so nothing is resolved until
 * get is called. Each get call asks every provider for a value and passes the values to
 * newInstance, which calls the use case's constructor directly.
 */
package com.vallelix.usecase;

import com.vallelix.service.emitter.EmitterSocket;
import com.vallelix.util.SharedStorageUtils;
import com.urbanairship.UAirship;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class SubmitStatusUseCase_Factory implements Factory<SubmitStatusUseCase> {
  /**
   * Supplies the RxJava Scheduler that the use case receives as its ioScheduler argument; which
   * scheduler that is depends on the binding, not on this class.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<EmitterSocket> emitterSocketProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<GetActiveUserUseCaseRx> getUserUseCaseProvider;

  private final Provider<UAirship> uAirshipProvider;

  public SubmitStatusUseCase_Factory(Provider<Scheduler> ioSchedulerProvider,
      Provider<EmitterSocket> emitterSocketProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<GetActiveUserUseCaseRx> getUserUseCaseProvider,
      Provider<UAirship> uAirshipProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.emitterSocketProvider = emitterSocketProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.uAirshipProvider = uAirshipProvider;
  }

  @Override
  public SubmitStatusUseCase get() {
    // The providers are read in constructor-argument order on every call. Whether the dependencies
    // are shared across calls depends on what each provider returns, but the use case itself is
    // always a new object.
    return newInstance(ioSchedulerProvider.get(), emitterSocketProvider.get(), sharedStorageUtilsProvider.get(), getUserUseCaseProvider.get(), uAirshipProvider.get());
  }

  public static SubmitStatusUseCase_Factory create(Provider<Scheduler> ioSchedulerProvider,
      Provider<EmitterSocket> emitterSocketProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<GetActiveUserUseCaseRx> getUserUseCaseProvider,
      Provider<UAirship> uAirshipProvider) {
    return new SubmitStatusUseCase_Factory(ioSchedulerProvider, emitterSocketProvider, sharedStorageUtilsProvider, getUserUseCaseProvider, uAirshipProvider);
  }

  /**
   * Static, so code that already holds the five dependencies can build the use case without
   * providers; the argument order must match the SubmitStatusUseCase constructor.
   */
  public static SubmitStatusUseCase newInstance(Scheduler ioScheduler, EmitterSocket emitterSocket,
      SharedStorageUtils sharedStorageUtils, GetActiveUserUseCaseRx getUserUseCase,
      UAirship uAirship) {
    return new SubmitStatusUseCase(ioScheduler, emitterSocket, sharedStorageUtils, getUserUseCase, uAirship);
  }
}
