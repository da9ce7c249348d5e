/*
 * Dagger factory that builds GetSuggestionsUseCase from three providers: a search service, a
 * suggestions repository and the group types use case. create wraps the providers in a factory,
 * and each get call asks every provider for a value and passes them in constructor order to
 * newInstance, which calls the constructor directly. The factory caches nothing, so whether
 * callers share one use case depends on the providers and scoping outside this class.
 */
package com.vallelix.usecase.search;

import com.vallelix.api.webservice.SearchService;
import com.vallelix.storage.repository.search.SearchSuggestionsRepository;
import com.vallelix.usecase.GetGroupTypesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSuggestionsUseCase_Factory implements Factory<GetSuggestionsUseCase> {
  private final Provider<SearchService> searchServiceProvider;

  private final Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider;

  private final Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider;

  public GetSuggestionsUseCase_Factory(Provider<SearchService> searchServiceProvider,
      Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider) {
    this.searchServiceProvider = searchServiceProvider;
    this.searchSuggestionsRepositoryProvider = searchSuggestionsRepositoryProvider;
    this.getGroupTypesUseCaseProvider = getGroupTypesUseCaseProvider;
  }

  @Override
  public GetSuggestionsUseCase get() {
    // Providers are queried in parameter order on every call; if one throws, construction stops
    // before the constructor runs.
    return newInstance(searchServiceProvider.get(), searchSuggestionsRepositoryProvider.get(), getGroupTypesUseCaseProvider.get());
  }

  public static GetSuggestionsUseCase_Factory create(
      Provider<SearchService> searchServiceProvider,
      Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider) {
    return new GetSuggestionsUseCase_Factory(searchServiceProvider, searchSuggestionsRepositoryProvider, getGroupTypesUseCaseProvider);
  }

  /**
   * Static, so callers that already hold the three dependencies can construct the use case without
   * wrapping them in providers.
   */
  public static GetSuggestionsUseCase newInstance(SearchService searchService,
      SearchSuggestionsRepository searchSuggestionsRepository,
      GetGroupTypesUseCase getGroupTypesUseCase) {
    return new GetSuggestionsUseCase(searchService, searchSuggestionsRepository, getGroupTypesUseCase);
  }
}
