/*
 * Supplies a TimelineService built by NetworkModule.provideTimelineService from an OkHttpClient, a
 * Gson and an Environment, each drawn from its own provider. Unlike the Retrofit-based factories,
 * it hands over the separate parts and leaves the module method to combine them. The factory
 * caches nothing, so each get fetches all three inputs again and reruns the module method.
 */
package com.vallelix.dagger.modules;

import com.google.gson.Gson;
import com.vallelix.Environment;
import com.vallelix.api.webservice.TimelineService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideTimelineServiceFactory implements Factory<TimelineService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Environment> environmentProvider;

  public NetworkModule_ProvideTimelineServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<Environment> environmentProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public TimelineService get() {
    // Java evaluates arguments left to right, so the client provider runs first, then Gson, then
    // Environment; if one throws, the later ones are not asked.
    return provideTimelineService(module, clientProvider.get(), gsonProvider.get(), environmentProvider.get());
  }

  public static NetworkModule_ProvideTimelineServiceFactory create(
      NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<Environment> environmentProvider) {
    return new NetworkModule_ProvideTimelineServiceFactory(module, clientProvider, gsonProvider, environmentProvider);
  }

  public static TimelineService provideTimelineService(NetworkModule instance, OkHttpClient client,
      Gson gson, Environment environment) {
    return Preconditions.checkNotNullFromProvides(instance.provideTimelineService(client, gson, environment));
  }
}
