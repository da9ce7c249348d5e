/*
 * Supplies GetFilesUseCase objects from a FilesService and a FilesRepository. Both are resolved
 * from providers on every get() call and passed with the service first.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.FilesService;
import com.vallelix.storage.repository.FilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFilesUseCase_Factory implements Factory<GetFilesUseCase> {
  /**
   * Despite the name, this field provides the FilesService that the use case receives as its api.
   */
  private final Provider<FilesService> apiProvider;

  private final Provider<FilesRepository> filesRepositoryProvider;

  public GetFilesUseCase_Factory(Provider<FilesService> apiProvider,
      Provider<FilesRepository> filesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.filesRepositoryProvider = filesRepositoryProvider;
  }

  @Override
  public GetFilesUseCase get() {
    // The service is resolved before the repository, matching the order newInstance expects.
    return newInstance(apiProvider.get(), filesRepositoryProvider.get());
  }

  public static GetFilesUseCase_Factory create(Provider<FilesService> apiProvider,
      Provider<FilesRepository> filesRepositoryProvider) {
    return new GetFilesUseCase_Factory(apiProvider, filesRepositoryProvider);
  }

  public static GetFilesUseCase newInstance(FilesService api, FilesRepository filesRepository) {
    return new GetFilesUseCase(api, filesRepository);
  }
}
