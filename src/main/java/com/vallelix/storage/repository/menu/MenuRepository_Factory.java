/*
 * Builds MenuRepository objects for Dagger in the same way as MenuRepositoryCo_Factory, with two
 * differences: it takes FeatureToggleRepository rather than FeatureToggleRepositoryCo, and it adds
 * a fourth dependency, an RxJava Scheduler. get() pulls one value from each of the four providers
 * and passes them to newInstance, which calls the constructor. create() and the public constructor
 * build the same factory from the same four providers.
 */
package com.vallelix.storage.repository.menu;

import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class MenuRepository_Factory implements Factory<MenuRepository> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<DBUpdateTrigger> dbUpdateTriggerProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  /**
   * Supplies the RxJava Scheduler passed as the last constructor argument; the thread it stands
   * for is decided by whatever provider is bound here.
   */
  private final Provider<Scheduler> schedulerProvider;

  public MenuRepository_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<DBUpdateTrigger> dbUpdateTriggerProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.dbUpdateTriggerProvider = dbUpdateTriggerProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MenuRepository get() {
    // Each call pulls from all four providers and builds a new MenuRepository. The argument order
    // here must match the parameter order of newInstance and of the MenuRepository constructor.
    return newInstance(dbHandlerProvider.get(), dbUpdateTriggerProvider.get(), featureToggleRepositoryProvider.get(), schedulerProvider.get());
  }

  public static MenuRepository_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<DBUpdateTrigger> dbUpdateTriggerProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    return new MenuRepository_Factory(dbHandlerProvider, dbUpdateTriggerProvider, featureToggleRepositoryProvider, schedulerProvider);
  }

  public static MenuRepository newInstance(IDBHandler dbHandler, DBUpdateTrigger dbUpdateTrigger,
      FeatureToggleRepository featureToggleRepository, Scheduler scheduler) {
    return new MenuRepository(dbHandler, dbUpdateTrigger, featureToggleRepository, scheduler);
  }
}
