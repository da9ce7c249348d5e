/*
 * Supplies React Native's OkHttpClientFactory by fetching the shared OkHttpClient from its
 * provider and passing it to ReactNativeModule.provideOkHttpClientFactory. The module wraps that
 * client in a factory that always returns it, so the client is resolved when get runs, not later
 * when React Native asks for one.
 */
package com.vallelix.dagger.modules;

import com.facebook.react.modules.network.OkHttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ReactNativeModule_ProvideOkHttpClientFactoryFactory implements Factory<OkHttpClientFactory> {
  private final ReactNativeModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public ReactNativeModule_ProvideOkHttpClientFactoryFactory(ReactNativeModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public OkHttpClientFactory get() {
    return provideOkHttpClientFactory(module, httpClientProvider.get());
  }

  public static ReactNativeModule_ProvideOkHttpClientFactoryFactory create(
      ReactNativeModule module, Provider<OkHttpClient> httpClientProvider) {
    return new ReactNativeModule_ProvideOkHttpClientFactoryFactory(module, httpClientProvider);
  }

  public static OkHttpClientFactory provideOkHttpClientFactory(ReactNativeModule instance,
      OkHttpClient httpClient) {
    // A null factory from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientFactory(httpClient));
  }
}
