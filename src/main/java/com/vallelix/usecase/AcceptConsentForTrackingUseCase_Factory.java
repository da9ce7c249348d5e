/*
 * Dagger factory that builds AcceptConsentForTrackingUseCase from three injected providers: a
 * tracking web service, a tracking repository and a database handler. get() pulls one value from
 * each provider and hands them to newInstance. create() and newInstance() let callers either wrap
 * providers or pass ready dependencies directly.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.TrackingService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.TrackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptConsentForTrackingUseCase_Factory implements Factory<AcceptConsentForTrackingUseCase> {
  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public AcceptConsentForTrackingUseCase_Factory(
      Provider<TrackingService> trackingServiceProvider,
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public AcceptConsentForTrackingUseCase get() {
    // Each call queries all three providers in constructor order and returns a fresh use case,
    // since newInstance always calls new. Whether the dependencies themselves are shared depends
    // on the providers' bindings.
    return newInstance(trackingServiceProvider.get(), trackingRepositoryProvider.get(), dbHandlerProvider.get());
  }

  public static AcceptConsentForTrackingUseCase_Factory create(
      Provider<TrackingService> trackingServiceProvider,
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    return new AcceptConsentForTrackingUseCase_Factory(trackingServiceProvider, trackingRepositoryProvider, dbHandlerProvider);
  }

  public static AcceptConsentForTrackingUseCase newInstance(TrackingService trackingService,
      TrackingRepository trackingRepository, IDBHandler dbHandler) {
    return new AcceptConsentForTrackingUseCase(trackingService, trackingRepository, dbHandler);
  }
}
