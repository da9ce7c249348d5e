/*
 * Builds GlobalSearchUseCase objects from four dependencies held as providers: the search service,
 * the search repository, the query provider and the mapper. create() wraps those providers in a
 * factory. Each get() asks all four providers for a value in constructor order and passes them to
 * newInstance(), which calls the use case constructor. Whether successive use cases share
 * dependency objects depends on what the providers return, since this class keeps no instance of
 * its own.
 */
package com.vallelix.feature.search.global.usecase;

import com.vallelix.api.webservice.SearchService;
import com.vallelix.storage.repository.search.GlobalSearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalSearchUseCase_Factory implements Factory<GlobalSearchUseCase> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<GlobalSearchRepository> searchRepositoryProvider;

  private final Provider<GlobalSearchQueryProvider> searchQueryProvider;

  private final Provider<GlobalSearchMapper> globalSearchMapperProvider;

  public GlobalSearchUseCase_Factory(Provider<SearchService> searchServiceProvider,
      Provider<GlobalSearchRepository> searchRepositoryProvider,
      Provider<GlobalSearchQueryProvider> searchQueryProvider,
      Provider<GlobalSearchMapper> globalSearchMapperProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.searchQueryProvider = searchQueryProvider;
    this.globalSearchMapperProvider = globalSearchMapperProvider;
  }

  @Override
  public GlobalSearchUseCase get() {
    // Providers are read at call time, not in the constructor, so nothing is resolved until a use
    // case is requested. If one provider throws, the build stops before the later providers are
    // asked.
    return newInstance(searchServiceProvider.get(), searchRepositoryProvider.get(), searchQueryProvider.get(), globalSearchMapperProvider.get());
  }

  public static GlobalSearchUseCase_Factory create(
      Provider<SearchService> searchServiceProvider,
      Provider<GlobalSearchRepository> searchRepositoryProvider,
      Provider<GlobalSearchQueryProvider> searchQueryProvider,
      Provider<GlobalSearchMapper> globalSearchMapperProvider) {
    return new GlobalSearchUseCase_Factory(searchServiceProvider, searchRepositoryProvider, searchQueryProvider, globalSearchMapperProvider);
  }

  /**
   * Builds a use case straight from ready objects, skipping the providers entirely.
   */
  public static GlobalSearchUseCase newInstance(SearchService searchService,
      GlobalSearchRepository searchRepository, GlobalSearchQueryProvider searchQueryProvider,
      GlobalSearchMapper globalSearchMapper) {
    return new GlobalSearchUseCase(searchService, searchRepository, searchQueryProvider, globalSearchMapper);
  }
}
