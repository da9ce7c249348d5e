/*
 * Builds SelectTagsInteractor objects from a tag fetch-and-store use case and a tags repository.
 * Both Providers are kept from construction. Each get fetches one value from each Provider and
 * passes them to newInstance, which calls the constructor, so every call returns a new interactor.
 */
package com.vallelix.feature.tasks.tags;

import com.vallelix.storage.repository.tags.TagsRepository;
import com.vallelix.usecase.tags.FetchAndStoreTagsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectTagsInteractor_Factory implements Factory<SelectTagsInteractor> {
  private final Provider<FetchAndStoreTagsUseCase> fetchAndStoreTagsUseCaseProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  public SelectTagsInteractor_Factory(
      Provider<FetchAndStoreTagsUseCase> fetchAndStoreTagsUseCaseProvider,
      Provider<TagsRepository> tagsRepositoryProvider) {
    this.fetchAndStoreTagsUseCaseProvider = fetchAndStoreTagsUseCaseProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
  }

  @Override
  public SelectTagsInteractor get() {
    // The use case is fetched before the repository; if either Provider throws, no interactor is
    // built.
    return newInstance(fetchAndStoreTagsUseCaseProvider.get(), tagsRepositoryProvider.get());
  }

  public static SelectTagsInteractor_Factory create(
      Provider<FetchAndStoreTagsUseCase> fetchAndStoreTagsUseCaseProvider,
      Provider<TagsRepository> tagsRepositoryProvider) {
    return new SelectTagsInteractor_Factory(fetchAndStoreTagsUseCaseProvider, tagsRepositoryProvider);
  }

  public static SelectTagsInteractor newInstance(
      FetchAndStoreTagsUseCase fetchAndStoreTagsUseCase, TagsRepository tagsRepository) {
    // Argument order follows the constructor, use case first and then repository; the two types
    // differ, so swapping them will not compile.
    return new SelectTagsInteractor(fetchAndStoreTagsUseCase, tagsRepository);
  }
}
