/*
 * Supplies a VallelixServiceCo built by NetworkModule.provideVallelixServiceCo from an
 * OkHttpClient, a Gson and an Environment, each pulled from its own provider when get runs. It
 * takes the same three inputs as the VallelixService factory but calls a separate module method,
 * so the two services are built independently. Nothing is cached here; each get asks all three
 * providers again.
 */
package com.vallelix.dagger.modules;

import com.google.gson.Gson;
import com.vallelix.Environment;
import com.vallelix.api.webservice.VallelixServiceCo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideVallelixServiceCoFactory implements Factory<VallelixServiceCo> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Environment> environmentProvider;

  public NetworkModule_ProvideVallelixServiceCoFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<Environment> environmentProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public VallelixServiceCo get() {
    return provideVallelixServiceCo(module, clientProvider.get(), gsonProvider.get(), environmentProvider.get());
  }

  public static NetworkModule_ProvideVallelixServiceCoFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider,
      Provider<Environment> environmentProvider) {
    return new NetworkModule_ProvideVallelixServiceCoFactory(module, clientProvider, gsonProvider, environmentProvider);
  }

  public static VallelixServiceCo provideVallelixServiceCo(NetworkModule instance,
      OkHttpClient client, Gson gson, Environment environment) {
    // A null from the module method surfaces as a NullPointerException, keeping null out of the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideVallelixServiceCo(client, gson, environment));
  }
}
