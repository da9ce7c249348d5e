/*
 * Supplies a TagService to the injector: get fetches a Retrofit from the stored provider and
 * passes it with the stored module to NetworkModule.provideTagService. The factory keeps no cache,
 * so every get builds through the module method again.
 */
package com.vallelix.dagger.modules;

import com.vallelix.api.webservice.TagService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTagServiceFactory implements Factory<TagService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTagServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TagService get() {
    return provideTagService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideTagServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTagServiceFactory(module, retrofitProvider);
  }

  public static TagService provideTagService(NetworkModule instance, Retrofit retrofit) {
    // Rejects a null from the module with a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideTagService(retrofit));
  }
}
