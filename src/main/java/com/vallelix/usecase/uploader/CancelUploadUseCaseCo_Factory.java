/*
 * Dagger factory that builds CancelUploadUseCaseCo from a single UploadRepository provider; get
 * resolves the repository on each call and passes it to newInstance, while create only wraps the
 * provider. No instance is cached, so repeated get calls construct new use cases.
 */
package com.vallelix.usecase.uploader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelUploadUseCaseCo_Factory implements Factory<CancelUploadUseCaseCo> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  public CancelUploadUseCaseCo_Factory(Provider<UploadRepository> uploadRepositoryProvider) {
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  @Override
  public CancelUploadUseCaseCo get() {
    return newInstance(uploadRepositoryProvider.get());
  }

  public static CancelUploadUseCaseCo_Factory create(
      Provider<UploadRepository> uploadRepositoryProvider) {
    return new CancelUploadUseCaseCo_Factory(uploadRepositoryProvider);
  }

  public static CancelUploadUseCaseCo newInstance(UploadRepository uploadRepository) {
    return new CancelUploadUseCaseCo(uploadRepository);
  }
}
