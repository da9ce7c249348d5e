/*
 * Supplies FetchAndStoreMenuUseCaseCo objects to Dagger from six providers: the menu web service,
 * the coroutine menu repository, the coroutine feature-toggle repository, the URL-parsing use
 * case, a RequestDelayer and a CoroutineDispatcher. Each get() reads every provider once, in field
 * order, and passes the values to newInstance, which calls the use case constructor. create() only
 * wraps the providers in a new factory. This factory caches no result, so each get() produces a
 * separate use case.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.MenuService;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.storage.repository.menu.MenuRepositoryCo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FetchAndStoreMenuUseCaseCo_Factory implements Factory<FetchAndStoreMenuUseCaseCo> {
  private final Provider<MenuService> menuServiceProvider;

  private final Provider<MenuRepositoryCo> menuRepositoryProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider;

  private final Provider<ParseUrlForNavigationUseCase> parseUrlForNavigationUseCaseProvider;

  /**
   * The RequestDelayer arrives through a provider like any other dependency, so the binding
   * decides which one is used. FetchAndStoreMenuUseCaseCo_RequestDelayer_Factory is one factory
   * that can supply it.
   */
  private final Provider<FetchAndStoreMenuUseCaseCo.RequestDelayer> requestDelayerProvider;

  /**
   * The binding chooses which kotlinx.coroutines dispatcher the use case gets. This class only
   * forwards it.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FetchAndStoreMenuUseCaseCo_Factory(Provider<MenuService> menuServiceProvider,
      Provider<MenuRepositoryCo> menuRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<ParseUrlForNavigationUseCase> parseUrlForNavigationUseCaseProvider,
      Provider<FetchAndStoreMenuUseCaseCo.RequestDelayer> requestDelayerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.menuServiceProvider = menuServiceProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.parseUrlForNavigationUseCaseProvider = parseUrlForNavigationUseCaseProvider;
    this.requestDelayerProvider = requestDelayerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FetchAndStoreMenuUseCaseCo get() {
    // Java evaluates arguments left to right, so the providers are queried in the order service,
    // repository, feature toggles, URL parser, delayer, dispatcher. This order must match the
    // constructor parameters.
    return newInstance(menuServiceProvider.get(), menuRepositoryProvider.get(), featureToggleRepositoryProvider.get(), parseUrlForNavigationUseCaseProvider.get(), requestDelayerProvider.get(), dispatcherProvider.get());
  }

  public static FetchAndStoreMenuUseCaseCo_Factory create(
      Provider<MenuService> menuServiceProvider,
      Provider<MenuRepositoryCo> menuRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<ParseUrlForNavigationUseCase> parseUrlForNavigationUseCaseProvider,
      Provider<FetchAndStoreMenuUseCaseCo.RequestDelayer> requestDelayerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FetchAndStoreMenuUseCaseCo_Factory(menuServiceProvider, menuRepositoryProvider, featureToggleRepositoryProvider, parseUrlForNavigationUseCaseProvider, requestDelayerProvider, dispatcherProvider);
  }

  public static FetchAndStoreMenuUseCaseCo newInstance(MenuService menuService,
      MenuRepositoryCo menuRepository, FeatureToggleRepositoryCo featureToggleRepository,
      ParseUrlForNavigationUseCase parseUrlForNavigationUseCase,
      FetchAndStoreMenuUseCaseCo.RequestDelayer requestDelayer, CoroutineDispatcher dispatcher) {
    return new FetchAndStoreMenuUseCaseCo(menuService, menuRepository, featureToggleRepository, parseUrlForNavigationUseCase, requestDelayer, dispatcher);
  }
}
