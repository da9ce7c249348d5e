/*
 * Dagger factory for StartUploadUseCase, built from UploadRepository, MimeTypeHelper and the
 * RxJava-scheduled ExecuteUploadUseCase. get resolves each provider per call and passes the values
 * to newInstance, which calls the constructor; create only wraps the providers. Nothing is cached,
 * so each get yields a new use case.
 */
package com.vallelix.usecase.uploader;

import com.vallelix.util.helper.MimeTypeHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartUploadUseCase_Factory implements Factory<StartUploadUseCase> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<MimeTypeHelper> mimeTypeHelperProvider;

  /**
   * Resolved on every get, so the execute step is obtained when the start use case is built, not
   * when an upload begins.
   */
  private final Provider<ExecuteUploadUseCase> executeUploadUseCaseProvider;

  public StartUploadUseCase_Factory(Provider<UploadRepository> uploadRepositoryProvider,
      Provider<MimeTypeHelper> mimeTypeHelperProvider,
      Provider<ExecuteUploadUseCase> executeUploadUseCaseProvider) {
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.mimeTypeHelperProvider = mimeTypeHelperProvider;
    this.executeUploadUseCaseProvider = executeUploadUseCaseProvider;
  }

  @Override
  public StartUploadUseCase get() {
    return newInstance(uploadRepositoryProvider.get(), mimeTypeHelperProvider.get(), executeUploadUseCaseProvider.get());
  }

  public static StartUploadUseCase_Factory create(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<MimeTypeHelper> mimeTypeHelperProvider,
      Provider<ExecuteUploadUseCase> executeUploadUseCaseProvider) {
    return new StartUploadUseCase_Factory(uploadRepositoryProvider, mimeTypeHelperProvider, executeUploadUseCaseProvider);
  }

  public static StartUploadUseCase newInstance(UploadRepository uploadRepository,
      MimeTypeHelper mimeTypeHelper, ExecuteUploadUseCase executeUploadUseCase) {
    return new StartUploadUseCase(uploadRepository, mimeTypeHelper, executeUploadUseCase);
  }
}
