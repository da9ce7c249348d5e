/*
 * Dagger factory for ExecuteUploadUseCase, combining a FileService, a FileRequestBodyFactory, the
 * UploadRepository and two RxJava schedulers. create stores the five providers; get resolves them
 * all on each call and passes the values to newInstance, which calls the constructor in the same
 * parameter order. No instance is kept, so each get builds a new use case.
 */
package com.vallelix.usecase.uploader;

import com.vallelix.api.webservice.FileService;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class ExecuteUploadUseCase_Factory implements Factory<ExecuteUploadUseCase> {
  private final Provider<FileService> apiProvider;

  private final Provider<FileRequestBodyFactory> fileRequestBodyFactoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  /**
   * One of two Scheduler providers; they share a type, so only the field and the parameter
   * position tell them apart.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> executeUploadSchedulerProvider;

  public ExecuteUploadUseCase_Factory(Provider<FileService> apiProvider,
      Provider<FileRequestBodyFactory> fileRequestBodyFactoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> executeUploadSchedulerProvider) {
    this.apiProvider = apiProvider;
    this.fileRequestBodyFactoryProvider = fileRequestBodyFactoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.executeUploadSchedulerProvider = executeUploadSchedulerProvider;
  }

  @Override
  public ExecuteUploadUseCase get() {
    // The two Scheduler arguments are positional and of equal type: swapping the ioScheduler and
    // executeUploadScheduler providers would still compile yet give each role the other scheduler.
    return newInstance(apiProvider.get(), fileRequestBodyFactoryProvider.get(), uploadRepositoryProvider.get(), ioSchedulerProvider.get(), executeUploadSchedulerProvider.get());
  }

  public static ExecuteUploadUseCase_Factory create(Provider<FileService> apiProvider,
      Provider<FileRequestBodyFactory> fileRequestBodyFactoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> executeUploadSchedulerProvider) {
    return new ExecuteUploadUseCase_Factory(apiProvider, fileRequestBodyFactoryProvider, uploadRepositoryProvider, ioSchedulerProvider, executeUploadSchedulerProvider);
  }

  public static ExecuteUploadUseCase newInstance(FileService api,
      FileRequestBodyFactory fileRequestBodyFactory, UploadRepository uploadRepository,
      Scheduler ioScheduler, Scheduler executeUploadScheduler) {
    return new ExecuteUploadUseCase(api, fileRequestBodyFactory, uploadRepository, ioScheduler, executeUploadScheduler);
  }
}
