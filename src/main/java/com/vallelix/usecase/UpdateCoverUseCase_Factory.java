/*
 * Creates UpdateCoverUseCase objects for Dagger from providers of FileRepository, the
 * storage.repository.user UserRepository and DateTimeProvider. It mirrors
 * UpdateAvatarUseCase_Factory, with the same three dependencies in the same order. Construction
 * only stores the providers, and each get call resolves them and builds a new use case through
 * newInstance.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.file.FileRepository;
import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.util.DateTimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCoverUseCase_Factory implements Factory<UpdateCoverUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DateTimeProvider> dateTimeProvider;

  public UpdateCoverUseCase_Factory(Provider<FileRepository> fileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dateTimeProvider = dateTimeProvider;
  }

  @Override
  public UpdateCoverUseCase get() {
    // The file repository, user repository and time provider are read in that order, matching the
    // parameters of newInstance and of the UpdateCoverUseCase constructor.
    return newInstance(fileRepositoryProvider.get(), userRepositoryProvider.get(), dateTimeProvider.get());
  }

  public static UpdateCoverUseCase_Factory create(Provider<FileRepository> fileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    return new UpdateCoverUseCase_Factory(fileRepositoryProvider, userRepositoryProvider, dateTimeProvider);
  }

  public static UpdateCoverUseCase newInstance(FileRepository fileRepository,
      UserRepository userRepository, DateTimeProvider dateTimeProvider) {
    return new UpdateCoverUseCase(fileRepository, userRepository, dateTimeProvider);
  }
}
