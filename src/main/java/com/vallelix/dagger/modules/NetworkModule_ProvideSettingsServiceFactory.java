/*
 * Hands the injector a SettingsService by pulling a Retrofit from the stored provider and passing
 * it, with the stored module, to NetworkModule.provideSettingsService. Nothing is built at
 * construction; each get call asks the provider again and reruns the module method.
 */
package com.vallelix.dagger.modules;

import com.vallelix.api.webservice.SettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSettingsServiceFactory implements Factory<SettingsService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSettingsServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsService get() {
    return provideSettingsService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSettingsServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSettingsServiceFactory(module, retrofitProvider);
  }

  public static SettingsService provideSettingsService(NetworkModule instance,
      Retrofit retrofit) {
    // A null return from the module becomes a NullPointerException here, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsService(retrofit));
  }
}
