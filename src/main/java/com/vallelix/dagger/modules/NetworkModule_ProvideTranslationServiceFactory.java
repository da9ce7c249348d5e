/*
 * Supplies a TranslationService: get takes a Retrofit from the stored provider and passes it with
 * the stored module to NetworkModule.provideTranslationService. The constructor and create only
 * store references, and because nothing is cached, repeated get calls each run the module method.
 */
package com.vallelix.dagger.modules;

import com.vallelix.api.webservice.TranslationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTranslationServiceFactory implements Factory<TranslationService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTranslationServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TranslationService get() {
    return provideTranslationService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideTranslationServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTranslationServiceFactory(module, retrofitProvider);
  }

  public static TranslationService provideTranslationService(NetworkModule instance,
      Retrofit retrofit) {
    // Null from the module is rejected with a NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideTranslationService(retrofit));
  }
}
