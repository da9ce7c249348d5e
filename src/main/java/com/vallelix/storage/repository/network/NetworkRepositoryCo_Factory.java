/*
 * Builds NetworkRepositoryCo instances for Dagger from five providers: the database handler, the
 * update trigger, the shared storage helper, the Co feature toggle repository and the
 * VallelixServiceCo API client. create only stores the providers. Each get resolves all five again
 * and passes the values to newInstance, so every call yields a new repository unless the providers
 * themselves return scoped values.
 */
package com.vallelix.storage.repository.network;

import com.vallelix.api.webservice.VallelixServiceCo;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkRepositoryCo_Factory implements Factory<NetworkRepositoryCo> {
  // Providers are held unresolved until get runs, so looking up each dependency is deferred to the
  // moment a repository is requested.
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<DBUpdateTrigger> dbUpdateTriggerProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider;

  private final Provider<VallelixServiceCo> apiProvider;

  public NetworkRepositoryCo_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<DBUpdateTrigger> dbUpdateTriggerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<VallelixServiceCo> apiProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.dbUpdateTriggerProvider = dbUpdateTriggerProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  // Calls get on each provider in constructor order and hands the results to newInstance; any
  // scoping lives in the providers, not here.
  @Override
  public NetworkRepositoryCo get() {
    return newInstance(dbHandlerProvider.get(), dbUpdateTriggerProvider.get(), sharedStorageUtilsProvider.get(), featureToggleRepositoryProvider.get(), apiProvider.get());
  }

  // Only wraps the providers; nothing is resolved until get is called on the returned factory.
  public static NetworkRepositoryCo_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<DBUpdateTrigger> dbUpdateTriggerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<VallelixServiceCo> apiProvider) {
    return new NetworkRepositoryCo_Factory(dbHandlerProvider, dbUpdateTriggerProvider, sharedStorageUtilsProvider, featureToggleRepositoryProvider, apiProvider);
  }

  // Builds the repository straight from ready values, bypassing the providers; the argument order
  // must match the NetworkRepositoryCo constructor, and get relies on the same order.
  public static NetworkRepositoryCo newInstance(IDBHandler dbHandler,
      DBUpdateTrigger dbUpdateTrigger, SharedStorageUtils sharedStorageUtils,
      FeatureToggleRepositoryCo featureToggleRepository, VallelixServiceCo api) {
    return new NetworkRepositoryCo(dbHandler, dbUpdateTrigger, sharedStorageUtils, featureToggleRepository, api);
  }
}
