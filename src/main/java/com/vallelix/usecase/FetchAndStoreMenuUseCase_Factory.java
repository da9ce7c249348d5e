/*
 * Supplies FetchAndStoreMenuUseCase objects to Dagger. It mirrors the coroutine factory but uses
 * MenuRepository, FeatureToggleRepository and an RxJava Scheduler in place of the coroutine
 * repositories and dispatcher. Each get() reads the menu service, menu repository, feature-toggle
 * repository, URL-parsing use case, RequestDelayer and scheduler providers once and passes the
 * values to newInstance. newInstance calls the use case constructor, so every call returns a new
 * instance. create() only wraps the providers.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.MenuService;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.menu.MenuRepository;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class FetchAndStoreMenuUseCase_Factory implements Factory<FetchAndStoreMenuUseCase> {
  private final Provider<MenuService> menuServiceProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<ParseUrlForNavigationUseCase> parseUrlForNavigationUseCaseProvider;

  /**
   * This RequestDelayer is the nested type of FetchAndStoreMenuUseCase, not the coroutine variant.
   * FetchAndStoreMenuUseCase_RequestDelayer_Factory is one factory that can supply it.
   */
  private final Provider<FetchAndStoreMenuUseCase.RequestDelayer> requestDelayerProvider;

  /**
   * An RxJava Scheduler that the use case receives unchanged. Its name suggests I/O work, but the
   * binding decides which scheduler it actually is.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public FetchAndStoreMenuUseCase_Factory(Provider<MenuService> menuServiceProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<ParseUrlForNavigationUseCase> parseUrlForNavigationUseCaseProvider,
      Provider<FetchAndStoreMenuUseCase.RequestDelayer> requestDelayerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.menuServiceProvider = menuServiceProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.parseUrlForNavigationUseCaseProvider = parseUrlForNavigationUseCaseProvider;
    this.requestDelayerProvider = requestDelayerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public FetchAndStoreMenuUseCase get() {
    // The providers are queried left to right, and the values go into newInstance in the same
    // order as the FetchAndStoreMenuUseCase constructor parameters.
    return newInstance(menuServiceProvider.get(), menuRepositoryProvider.get(), featureToggleRepositoryProvider.get(), parseUrlForNavigationUseCaseProvider.get(), requestDelayerProvider.get(), ioSchedulerProvider.get());
  }

  public static FetchAndStoreMenuUseCase_Factory create(
      Provider<MenuService> menuServiceProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<ParseUrlForNavigationUseCase> parseUrlForNavigationUseCaseProvider,
      Provider<FetchAndStoreMenuUseCase.RequestDelayer> requestDelayerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new FetchAndStoreMenuUseCase_Factory(menuServiceProvider, menuRepositoryProvider, featureToggleRepositoryProvider, parseUrlForNavigationUseCaseProvider, requestDelayerProvider, ioSchedulerProvider);
  }

  public static FetchAndStoreMenuUseCase newInstance(MenuService menuService,
      MenuRepository menuRepository, FeatureToggleRepository featureToggleRepository,
      ParseUrlForNavigationUseCase parseUrlForNavigationUseCase,
      FetchAndStoreMenuUseCase.RequestDelayer requestDelayer, Scheduler ioScheduler) {
    return new FetchAndStoreMenuUseCase(menuService, menuRepository, featureToggleRepository, parseUrlForNavigationUseCase, requestDelayer, ioScheduler);
  }
}
