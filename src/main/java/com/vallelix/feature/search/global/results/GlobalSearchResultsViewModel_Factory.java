/*
 * Builds GlobalSearchResultsViewModel objects for Dagger from three providers: the results UI
 * mapper, the suggestions UI mapper and the results interactor. get() reads them in that order and
 * hands the values to the view model's constructor through newInstance. Nothing is cached, so each
 * get() returns a new view model.
 */
package com.vallelix.feature.search.global.results;

import com.vallelix.feature.search.global.GlobalSearchUiMapper;
import com.vallelix.feature.search.global.SearchSuggestionsUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory; it keeps only the providers, never a built view model.
 */
public final class GlobalSearchResultsViewModel_Factory implements Factory<GlobalSearchResultsViewModel> {
  private final Provider<GlobalSearchUiMapper> globalSearchUiMapperProvider;

  private final Provider<SearchSuggestionsUiMapper> searchSuggestionsUiMapperProvider;

  private final Provider<GlobalSearchResultsInteractor> interactorProvider;

  public GlobalSearchResultsViewModel_Factory(
      Provider<GlobalSearchUiMapper> globalSearchUiMapperProvider,
      Provider<SearchSuggestionsUiMapper> searchSuggestionsUiMapperProvider,
      Provider<GlobalSearchResultsInteractor> interactorProvider) {
    this.globalSearchUiMapperProvider = globalSearchUiMapperProvider;
    this.searchSuggestionsUiMapperProvider = searchSuggestionsUiMapperProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Reads the providers in the same order as the constructor's arguments; if one throws, the view
   * model is not built.
   */
  @Override
  public GlobalSearchResultsViewModel get() {
    return newInstance(globalSearchUiMapperProvider.get(), searchSuggestionsUiMapperProvider.get(), interactorProvider.get());
  }

  public static GlobalSearchResultsViewModel_Factory create(
      Provider<GlobalSearchUiMapper> globalSearchUiMapperProvider,
      Provider<SearchSuggestionsUiMapper> searchSuggestionsUiMapperProvider,
      Provider<GlobalSearchResultsInteractor> interactorProvider) {
    return new GlobalSearchResultsViewModel_Factory(globalSearchUiMapperProvider, searchSuggestionsUiMapperProvider, interactorProvider);
  }

  /**
   * Hands the two mappers and the interactor to the constructor by position, so this order must
   * match it. Callers holding all three objects can use this without providers.
   */
  public static GlobalSearchResultsViewModel newInstance(GlobalSearchUiMapper globalSearchUiMapper,
      SearchSuggestionsUiMapper searchSuggestionsUiMapper,
      GlobalSearchResultsInteractor interactor) {
    return new GlobalSearchResultsViewModel(globalSearchUiMapper, searchSuggestionsUiMapper, interactor);
  }
}
