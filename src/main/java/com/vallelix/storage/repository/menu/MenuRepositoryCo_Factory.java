/*
 * Builds MenuRepositoryCo objects for Dagger. The factory holds three Providers. Each get() asks
 * each provider for a value in a fixed order (database handler, update trigger, feature-toggle
 * repository) and passes them to newInstance, which calls the constructor directly. create() and
 * the public constructor build the same factory. newInstance lets a caller that already holds the
 * three dependencies skip the providers.
 */
package com.vallelix.storage.repository.menu;

import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuRepositoryCo_Factory implements Factory<MenuRepositoryCo> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<DBUpdateTrigger> dbUpdateTriggerProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider;

  public MenuRepositoryCo_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<DBUpdateTrigger> dbUpdateTriggerProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.dbUpdateTriggerProvider = dbUpdateTriggerProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
  }

  @Override
  public MenuRepositoryCo get() {
    // Nothing is cached here: each call builds a new repository, so any reuse of one instance has
    // to come from how this factory is wired.
    return newInstance(dbHandlerProvider.get(), dbUpdateTriggerProvider.get(), featureToggleRepositoryProvider.get());
  }

  public static MenuRepositoryCo_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<DBUpdateTrigger> dbUpdateTriggerProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider) {
    return new MenuRepositoryCo_Factory(dbHandlerProvider, dbUpdateTriggerProvider, featureToggleRepositoryProvider);
  }

  public static MenuRepositoryCo newInstance(IDBHandler dbHandler, DBUpdateTrigger dbUpdateTrigger,
      FeatureToggleRepositoryCo featureToggleRepository) {
    return new MenuRepositoryCo(dbHandler, dbUpdateTrigger, featureToggleRepository);
  }
}
