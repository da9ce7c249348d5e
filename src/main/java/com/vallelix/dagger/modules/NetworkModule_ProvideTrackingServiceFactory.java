/*
 * Gives the injector a TrackingService by passing a Retrofit from its provider to
 * NetworkModule.provideTrackingService. No instance is kept here; each get repeats the provider
 * lookup and the module call.
 */
package com.vallelix.dagger.modules;

import com.vallelix.api.webservice.TrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTrackingServiceFactory implements Factory<TrackingService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTrackingServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrackingService get() {
    return provideTrackingService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideTrackingServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTrackingServiceFactory(module, retrofitProvider);
  }

  public static TrackingService provideTrackingService(NetworkModule instance, Retrofit retrofit) {
    // Turns a null return from the module into a NullPointerException, so a missing service fails
    // at injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingService(retrofit));
  }
}
