/*
 * Builds NetworkRepositoryRx instances for Dagger from seven providers: the database handler, the
 * update trigger, the shared storage helper, both feature toggle repositories, an RxJava Scheduler
 * and the VallelixService API client. create only stores the providers, and each get resolves
 * every one of them again and passes the values to newInstance, so every call yields a new
 * repository unless a provider returns scoped values. Unlike NetworkRepositoryCo_Factory, it
 * supplies a Scheduler, the plain toggle repository and VallelixService instead of
 * VallelixServiceCo.
 */
package com.vallelix.storage.repository.network;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkRepositoryRx_Factory implements Factory<NetworkRepositoryRx> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<DBUpdateTrigger> dbUpdateTriggerProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  // RxJava 3 Scheduler handed to the repository; which thread it runs on is decided wherever this
  // binding is provided.
  private final Provider<Scheduler> schedulerProvider;

  // The plain and the Co toggle repository are injected separately, and the repository receives
  // both.
  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  private final Provider<VallelixService> apiProvider;

  public NetworkRepositoryRx_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<DBUpdateTrigger> dbUpdateTriggerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<VallelixService> apiProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.dbUpdateTriggerProvider = dbUpdateTriggerProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
    this.apiProvider = apiProvider;
  }

  // Each call resolves all seven providers again, in constructor order, and builds a new
  // repository from them.
  @Override
  public NetworkRepositoryRx get() {
    return newInstance(dbHandlerProvider.get(), dbUpdateTriggerProvider.get(), sharedStorageUtilsProvider.get(), featureToggleRepositoryProvider.get(), schedulerProvider.get(), featureToggleRepositoryCoProvider.get(), apiProvider.get());
  }

  // Only wraps the providers; nothing is resolved until get is called.
  public static NetworkRepositoryRx_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<DBUpdateTrigger> dbUpdateTriggerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      Provider<VallelixService> apiProvider) {
    return new NetworkRepositoryRx_Factory(dbHandlerProvider, dbUpdateTriggerProvider, sharedStorageUtilsProvider, featureToggleRepositoryProvider, schedulerProvider, featureToggleRepositoryCoProvider, apiProvider);
  }

  // Creates the repository directly from ready values, bypassing the providers; the argument order
  // mirrors the NetworkRepositoryRx constructor, which get relies on.
  public static NetworkRepositoryRx newInstance(IDBHandler dbHandler,
      DBUpdateTrigger dbUpdateTrigger, SharedStorageUtils sharedStorageUtils,
      FeatureToggleRepository featureToggleRepository, Scheduler scheduler,
      FeatureToggleRepositoryCo featureToggleRepositoryCo, VallelixService api) {
    return new NetworkRepositoryRx(dbHandler, dbUpdateTrigger, sharedStorageUtils, featureToggleRepository, scheduler, featureToggleRepositoryCo, api);
  }
}
