/*
 * Dagger factory that builds CloneAttachmentUseCase from a FileService provider; get resolves the
 * service on each call and passes it to newInstance, while create only wraps the provider. Nothing
 * is cached, so each get returns a newly constructed use case.
 */
package com.vallelix.usecase.uploader;

import com.vallelix.api.webservice.FileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloneAttachmentUseCase_Factory implements Factory<CloneAttachmentUseCase> {
  private final Provider<FileService> fileServiceProvider;

  public CloneAttachmentUseCase_Factory(Provider<FileService> fileServiceProvider) {
    this.fileServiceProvider = fileServiceProvider;
  }

  @Override
  public CloneAttachmentUseCase get() {
    return newInstance(fileServiceProvider.get());
  }

  public static CloneAttachmentUseCase_Factory create(
      Provider<FileService> fileServiceProvider) {
    return new CloneAttachmentUseCase_Factory(fileServiceProvider);
  }

  public static CloneAttachmentUseCase newInstance(FileService fileService) {
    return new CloneAttachmentUseCase(fileService);
  }
}
