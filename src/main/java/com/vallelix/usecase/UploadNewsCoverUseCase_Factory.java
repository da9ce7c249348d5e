/*
 * Dagger Factory producing UploadNewsCoverUseCase from a single FileRepository provider.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.file.FileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadNewsCoverUseCase_Factory implements Factory<UploadNewsCoverUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  public UploadNewsCoverUseCase_Factory(Provider<FileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public UploadNewsCoverUseCase get() {
    // The file repository provider is queried on every call, and a new use case is built around
    // the result.
    return newInstance(fileRepositoryProvider.get());
  }

  public static UploadNewsCoverUseCase_Factory create(
      Provider<FileRepository> fileRepositoryProvider) {
    // Stores the provider without resolving it.
    return new UploadNewsCoverUseCase_Factory(fileRepositoryProvider);
  }

  public static UploadNewsCoverUseCase newInstance(FileRepository fileRepository) {
    // Direct construction from an already resolved repository.
    return new UploadNewsCoverUseCase(fileRepository);
  }
}
