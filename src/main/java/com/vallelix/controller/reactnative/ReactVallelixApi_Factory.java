/*
 * Builds ReactVallelixApi objects for Dagger. get creates the module from the React context and
 * then sets httpClient and sharedStorageUtils through ReactVallelixApi_MembersInjector. It asks
 * each provider again on every call, so each get returns a new module with freshly provided
 * dependencies. create and newInstance are static entry points, one to build the factory and one
 * to construct a module without field injection.
 */
package com.vallelix.controller.reactnative;

import com.facebook.react.bridge.ReactApplicationContext;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ReactVallelixApi_Factory implements Factory<ReactVallelixApi> {
  private final Provider<ReactApplicationContext> reactContextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public ReactVallelixApi_Factory(Provider<ReactApplicationContext> reactContextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.reactContextProvider = reactContextProvider;
    this.httpClientProvider = httpClientProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  @Override
  public ReactVallelixApi get() {
    // The constructor has already injected through the app component, registered its listener and
    // read the token. The next two lines therefore replace fields after those steps ran with the
    // earlier values.
    ReactVallelixApi instance = newInstance(reactContextProvider.get());
    ReactVallelixApi_MembersInjector.injectHttpClient(instance, httpClientProvider.get());
    ReactVallelixApi_MembersInjector.injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    return instance;
  }

  public static ReactVallelixApi_Factory create(
      Provider<ReactApplicationContext> reactContextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new ReactVallelixApi_Factory(reactContextProvider, httpClientProvider, sharedStorageUtilsProvider);
  }

  /**
   * This only runs the constructor, and the fields are set by whatever injection that constructor
   * performs itself.
   */
  public static ReactVallelixApi newInstance(ReactApplicationContext reactContext) {
    return new ReactVallelixApi(reactContext);
  }
}
