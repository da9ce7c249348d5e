/*
 * Builds GlobalSearchResultsInteractor objects for Dagger from ten providers. These cover the
 * search use case, suggestions use case, feedback form URL, permission checks, file download, the
 * search and suggestions repositories, feature toggles, localized groups and a coroutine
 * dispatcher. get() pulls one value from each and passes them to newInstance, which alone calls
 * the interactor's constructor. Compared with the drilldown interactor's factory, it adds
 * suggestion lookup and a suggestions repository and uses a different search use case and
 * repository.
 */
package com.vallelix.feature.search.global.results;

import com.vallelix.feature.search.global.usecase.GlobalSearchUseCase;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.storage.repository.search.GlobalSearchRepository;
import com.vallelix.storage.repository.search.SearchSuggestionsRepository;
import com.vallelix.usecase.CheckPermissionsUseCase;
import com.vallelix.usecase.DownloadFileUseCaseCo;
import com.vallelix.usecase.GetFeedbackFormUrlUseCase;
import com.vallelix.usecase.GetLocalizedGroupUseCase;
import com.vallelix.usecase.search.GetSuggestionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements Dagger's Factory and keeps no interactor between calls, so every get() builds a new
 * one.
 */
public final class GlobalSearchResultsInteractor_Factory implements Factory<GlobalSearchResultsInteractor> {
  /**
   * The search use case and the search repository come from separate providers, and the interactor
   * receives both.
   */
  private final Provider<GlobalSearchUseCase> searchUseCaseProvider;

  private final Provider<GetSuggestionsUseCase> getSuggestionsUseCaseProvider;

  private final Provider<GetFeedbackFormUrlUseCase> getFeedbackFormUrlUseCaseProvider;

  private final Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider;

  private final Provider<DownloadFileUseCaseCo> downloadFileUseCaseProvider;

  /**
   * Holds providers instead of values, so nothing is built until get() runs.
   */
  private final Provider<GlobalSearchRepository> searchRepositoryProvider;

  private final Provider<SearchSuggestionsRepository> suggestionsRepositoryProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider;

  private final Provider<GetLocalizedGroupUseCase> getLocalizedGroupUseCaseProvider;

  /**
   * Supplies the dispatcher passed last to the interactor; which one it is depends on the binding
   * that feeds this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GlobalSearchResultsInteractor_Factory(
      Provider<GlobalSearchUseCase> searchUseCaseProvider,
      Provider<GetSuggestionsUseCase> getSuggestionsUseCaseProvider,
      Provider<GetFeedbackFormUrlUseCase> getFeedbackFormUrlUseCaseProvider,
      Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider,
      Provider<DownloadFileUseCaseCo> downloadFileUseCaseProvider,
      Provider<GlobalSearchRepository> searchRepositoryProvider,
      Provider<SearchSuggestionsRepository> suggestionsRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<GetLocalizedGroupUseCase> getLocalizedGroupUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.getSuggestionsUseCaseProvider = getSuggestionsUseCaseProvider;
    this.getFeedbackFormUrlUseCaseProvider = getFeedbackFormUrlUseCaseProvider;
    this.checkPermissionsUseCaseProvider = checkPermissionsUseCaseProvider;
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.suggestionsRepositoryProvider = suggestionsRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.getLocalizedGroupUseCaseProvider = getLocalizedGroupUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * One call makes ten provider reads, left to right in argument order, then one constructor call.
   * If any read throws, no interactor is made and the exception passes straight out.
   */
  @Override
  public GlobalSearchResultsInteractor get() {
    return newInstance(searchUseCaseProvider.get(), getSuggestionsUseCaseProvider.get(), getFeedbackFormUrlUseCaseProvider.get(), checkPermissionsUseCaseProvider.get(), downloadFileUseCaseProvider.get(), searchRepositoryProvider.get(), suggestionsRepositoryProvider.get(), featureToggleRepositoryProvider.get(), getLocalizedGroupUseCaseProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static twin of the constructor with no checks; a null provider only fails, with a
   * NullPointerException, once get() reads it.
   */
  public static GlobalSearchResultsInteractor_Factory create(
      Provider<GlobalSearchUseCase> searchUseCaseProvider,
      Provider<GetSuggestionsUseCase> getSuggestionsUseCaseProvider,
      Provider<GetFeedbackFormUrlUseCase> getFeedbackFormUrlUseCaseProvider,
      Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider,
      Provider<DownloadFileUseCaseCo> downloadFileUseCaseProvider,
      Provider<GlobalSearchRepository> searchRepositoryProvider,
      Provider<SearchSuggestionsRepository> suggestionsRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<GetLocalizedGroupUseCase> getLocalizedGroupUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GlobalSearchResultsInteractor_Factory(searchUseCaseProvider, getSuggestionsUseCaseProvider, getFeedbackFormUrlUseCaseProvider, checkPermissionsUseCaseProvider, downloadFileUseCaseProvider, searchRepositoryProvider, suggestionsRepositoryProvider, featureToggleRepositoryProvider, getLocalizedGroupUseCaseProvider, dispatcherProvider);
  }

  /**
   * Passes its arguments to the constructor by position, so this order must match the interactor's
   * constructor. Two of the types are repositories and two relate to suggestions; swapping
   * same-looking arguments would not compile only where their types differ. Code holding all ten
   * dependencies can call this without providers.
   */
  public static GlobalSearchResultsInteractor newInstance(
      GlobalSearchUseCase searchUseCase, GetSuggestionsUseCase getSuggestionsUseCase,
      GetFeedbackFormUrlUseCase getFeedbackFormUrlUseCase,
      CheckPermissionsUseCase checkPermissionsUseCase, DownloadFileUseCaseCo downloadFileUseCase,
      GlobalSearchRepository searchRepository, SearchSuggestionsRepository suggestionsRepository,
      FeatureToggleRepositoryCo featureToggleRepository,
      GetLocalizedGroupUseCase getLocalizedGroupUseCase, CoroutineDispatcher dispatcher) {
    return new GlobalSearchResultsInteractor(searchUseCase, getSuggestionsUseCase, getFeedbackFormUrlUseCase, checkPermissionsUseCase, downloadFileUseCase, searchRepository, suggestionsRepository, featureToggleRepository, getLocalizedGroupUseCase, dispatcher);
  }
}
