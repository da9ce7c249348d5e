/*
 * Builds FilesListInteractor instances for Dagger from five providers: three use cases, a files
 * repository and a coroutine dispatcher. The constructor, or its static twin create, only stores
 * the providers. get pulls one value from each in constructor order and passes them to the static
 * newInstance, which calls the interactor constructor. Callers that already hold the five values
 * can call newInstance directly and skip the providers.
 */
package com.vallelix.feature.file.list;

import com.vallelix.storage.repository.FilesRepository;
import com.vallelix.usecase.CheckPermissionsUseCase;
import com.vallelix.usecase.DownloadFileUseCaseCo;
import com.vallelix.usecase.GetFilesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FilesListInteractor_Factory implements Factory<FilesListInteractor> {
  private final Provider<GetFilesUseCase> getFilesUseCaseProvider;

  private final Provider<DownloadFileUseCaseCo> downloadFileUseCaseProvider;

  private final Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider;

  private final Provider<FilesRepository> filesRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FilesListInteractor_Factory(Provider<GetFilesUseCase> getFilesUseCaseProvider,
      Provider<DownloadFileUseCaseCo> downloadFileUseCaseProvider,
      Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider,
      Provider<FilesRepository> filesRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.getFilesUseCaseProvider = getFilesUseCaseProvider;
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
    this.checkPermissionsUseCaseProvider = checkPermissionsUseCaseProvider;
    this.filesRepositoryProvider = filesRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FilesListInteractor get() {
    // Every call queries all five providers again and constructs a new interactor; nothing is
    // cached in this class.
    return newInstance(getFilesUseCaseProvider.get(), downloadFileUseCaseProvider.get(), checkPermissionsUseCaseProvider.get(), filesRepositoryProvider.get(), dispatcherProvider.get());
  }

  // Resolves nothing: the providers are only stored, and no dependency is requested until get is
  // called.
  public static FilesListInteractor_Factory create(
      Provider<GetFilesUseCase> getFilesUseCaseProvider,
      Provider<DownloadFileUseCaseCo> downloadFileUseCaseProvider,
      Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider,
      Provider<FilesRepository> filesRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FilesListInteractor_Factory(getFilesUseCaseProvider, downloadFileUseCaseProvider, checkPermissionsUseCaseProvider, filesRepositoryProvider, dispatcherProvider);
  }

  // The download use case arrives typed as DownloadFileUseCaseCo and is passed through unchanged
  // as the second constructor argument.
  public static FilesListInteractor newInstance(GetFilesUseCase getFilesUseCase,
      DownloadFileUseCaseCo downloadFileUseCase, CheckPermissionsUseCase checkPermissionsUseCase,
      FilesRepository filesRepository, CoroutineDispatcher dispatcher) {
    return new FilesListInteractor(getFilesUseCase, downloadFileUseCase, checkPermissionsUseCase, filesRepository, dispatcher);
  }
}
