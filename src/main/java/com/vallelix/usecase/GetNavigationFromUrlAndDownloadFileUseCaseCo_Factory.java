/*
 * Dagger factory for GetNavigationFromUrlAndDownloadFileUseCaseCo, which needs four collaborators:
 * a URL navigation parser, a coroutine network repository, a file-fetching use case and a
 * permission checker. create stores the four providers. Each get call reads all four and passes
 * them in a fixed order to newInstance, which calls the constructor and returns a new instance.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.network.NetworkRepositoryCo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetNavigationFromUrlAndDownloadFileUseCaseCo_Factory implements Factory<GetNavigationFromUrlAndDownloadFileUseCaseCo> {
  private final Provider<ParseUrlForNavigationUseCase> parseUrlForNavigationUseCaseProvider;

  // The field name ends in Rx, but its type is NetworkRepositoryCo, and that type is what
  // newInstance receives.
  private final Provider<NetworkRepositoryCo> networkRepositoryRxProvider;

  // This provider supplies GetFileUseCaseCo, even though the field name leaves out the Co suffix.
  private final Provider<GetFileUseCaseCo> getFileUseCaseProvider;

  private final Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider;

  public GetNavigationFromUrlAndDownloadFileUseCaseCo_Factory(
      Provider<ParseUrlForNavigationUseCase> parseUrlForNavigationUseCaseProvider,
      Provider<NetworkRepositoryCo> networkRepositoryRxProvider,
      Provider<GetFileUseCaseCo> getFileUseCaseProvider,
      Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider) {
    this.parseUrlForNavigationUseCaseProvider = parseUrlForNavigationUseCaseProvider;
    this.networkRepositoryRxProvider = networkRepositoryRxProvider;
    this.getFileUseCaseProvider = getFileUseCaseProvider;
    this.checkPermissionsUseCaseProvider = checkPermissionsUseCaseProvider;
  }

  @Override
  public GetNavigationFromUrlAndDownloadFileUseCaseCo get() {
    // The arguments are positional: parser, network repository, file use case, permission checker,
    // the same order that newInstance and the constructor declare.
    return newInstance(parseUrlForNavigationUseCaseProvider.get(), networkRepositoryRxProvider.get(), getFileUseCaseProvider.get(), checkPermissionsUseCaseProvider.get());
  }

  public static GetNavigationFromUrlAndDownloadFileUseCaseCo_Factory create(
      Provider<ParseUrlForNavigationUseCase> parseUrlForNavigationUseCaseProvider,
      Provider<NetworkRepositoryCo> networkRepositoryRxProvider,
      Provider<GetFileUseCaseCo> getFileUseCaseProvider,
      Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider) {
    return new GetNavigationFromUrlAndDownloadFileUseCaseCo_Factory(parseUrlForNavigationUseCaseProvider, networkRepositoryRxProvider, getFileUseCaseProvider, checkPermissionsUseCaseProvider);
  }

  // Static path that skips the providers and builds the use case from instances the caller already
  // holds.
  public static GetNavigationFromUrlAndDownloadFileUseCaseCo newInstance(
      ParseUrlForNavigationUseCase parseUrlForNavigationUseCase,
      NetworkRepositoryCo networkRepositoryRx, GetFileUseCaseCo getFileUseCase,
      CheckPermissionsUseCase checkPermissionsUseCase) {
    return new GetNavigationFromUrlAndDownloadFileUseCaseCo(parseUrlForNavigationUseCase, networkRepositoryRx, getFileUseCase, checkPermissionsUseCase);
  }
}
