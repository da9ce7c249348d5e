/*
 * Dagger factory for StartUploadUseCaseCo, fed by UploadRepository, MimeTypeHelper,
 * ExecuteUploadUseCaseCo and a CoroutineDispatcher. get resolves each provider once per call, in
 * field order, and passes the values to newInstance, which calls the constructor; create only
 * wraps the providers. The execute step comes through its own provider, so each
 * StartUploadUseCaseCo receives whatever instance that provider yields at construction time.
 */
package com.vallelix.usecase.uploader;

import com.vallelix.util.helper.MimeTypeHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StartUploadUseCaseCo_Factory implements Factory<StartUploadUseCaseCo> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<MimeTypeHelper> mimeTypeHelperProvider;

  /**
   * Supplies ExecuteUploadUseCaseCo, not the ExecuteUploadUseCase used by
   * StartUploadUseCase_Factory; the field name omits the Co suffix.
   */
  private final Provider<ExecuteUploadUseCaseCo> executeUploadUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public StartUploadUseCaseCo_Factory(Provider<UploadRepository> uploadRepositoryProvider,
      Provider<MimeTypeHelper> mimeTypeHelperProvider,
      Provider<ExecuteUploadUseCaseCo> executeUploadUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.mimeTypeHelperProvider = mimeTypeHelperProvider;
    this.executeUploadUseCaseProvider = executeUploadUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public StartUploadUseCaseCo get() {
    // All four dependencies are resolved before construction, so a failing provider prevents the
    // use case from being built at all.
    return newInstance(uploadRepositoryProvider.get(), mimeTypeHelperProvider.get(), executeUploadUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static StartUploadUseCaseCo_Factory create(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<MimeTypeHelper> mimeTypeHelperProvider,
      Provider<ExecuteUploadUseCaseCo> executeUploadUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new StartUploadUseCaseCo_Factory(uploadRepositoryProvider, mimeTypeHelperProvider, executeUploadUseCaseProvider, ioDispatcherProvider);
  }

  public static StartUploadUseCaseCo newInstance(UploadRepository uploadRepository,
      MimeTypeHelper mimeTypeHelper, ExecuteUploadUseCaseCo executeUploadUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new StartUploadUseCaseCo(uploadRepository, mimeTypeHelper, executeUploadUseCase, ioDispatcher);
  }
}
