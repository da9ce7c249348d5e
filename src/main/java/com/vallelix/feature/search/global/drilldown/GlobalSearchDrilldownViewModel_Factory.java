/*
 * Builds GlobalSearchDrilldownViewModel objects for Dagger. get() reads the UI mapper provider and
 * then the interactor provider, and passes both values to the view model's constructor through
 * newInstance. This class keeps no view model, so every get() call returns a newly constructed
 * one.
 */
package com.vallelix.feature.search.global.drilldown;

import com.vallelix.feature.search.global.GlobalSearchUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalSearchDrilldownViewModel_Factory implements Factory<GlobalSearchDrilldownViewModel> {
  private final Provider<GlobalSearchUiMapper> globalSearchUiMapperProvider;

  private final Provider<GlobalSearchDrilldownInteractor> interactorProvider;

  public GlobalSearchDrilldownViewModel_Factory(
      Provider<GlobalSearchUiMapper> globalSearchUiMapperProvider,
      Provider<GlobalSearchDrilldownInteractor> interactorProvider) {
    this.globalSearchUiMapperProvider = globalSearchUiMapperProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GlobalSearchDrilldownViewModel get() {
    return newInstance(globalSearchUiMapperProvider.get(), interactorProvider.get());
  }

  public static GlobalSearchDrilldownViewModel_Factory create(
      Provider<GlobalSearchUiMapper> globalSearchUiMapperProvider,
      Provider<GlobalSearchDrilldownInteractor> interactorProvider) {
    return new GlobalSearchDrilldownViewModel_Factory(globalSearchUiMapperProvider, interactorProvider);
  }

  /**
   * The mapper goes first and the interactor second, matching the constructor's order. Callers
   * that already hold both objects can use this without providers.
   */
  public static GlobalSearchDrilldownViewModel newInstance(
      GlobalSearchUiMapper globalSearchUiMapper, GlobalSearchDrilldownInteractor interactor) {
    return new GlobalSearchDrilldownViewModel(globalSearchUiMapper, interactor);
  }
}
