/*
 * Fills the four @Inject fields of VallelixAppApiBridge from providers, since the bridge's
 * constructor takes only its reply handler, app id and signed request. create and the constructor
 * only store the providers, and nothing is read until injectMembers runs. injectMembers calls get
 * on each provider once per call and assigns the results directly to the bridge's package-private
 * fields, in the order database handler, HTTP client, environment, shared storage. The static
 * inject methods each set a single field and can be used on their own.
 */
package com.vallelix.controller.web_app;

import com.vallelix.Environment;
import com.vallelix.storage.IDBHandler;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class VallelixAppApiBridge_MembersInjector implements MembersInjector<VallelixAppApiBridge> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public VallelixAppApiBridge_MembersInjector(Provider<IDBHandler> dbHandlerProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Environment> environmentProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.httpClientProvider = httpClientProvider;
    this.environmentProvider = environmentProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<VallelixAppApiBridge> create(
      Provider<IDBHandler> dbHandlerProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Environment> environmentProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new VallelixAppApiBridge_MembersInjector(dbHandlerProvider, httpClientProvider, environmentProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(VallelixAppApiBridge instance) {
    injectDbHandler(instance, dbHandlerProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectDbHandler(VallelixAppApiBridge instance, IDBHandler dbHandler) {
    instance.dbHandler = dbHandler;
  }

  public static void injectHttpClient(VallelixAppApiBridge instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectEnvironment(VallelixAppApiBridge instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectSharedStorageUtils(VallelixAppApiBridge instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
