/*
 * Creates UpdateAvatarUseCase objects for Dagger from providers of FileRepository, the
 * storage.repository.user UserRepository and DateTimeProvider. The providers are only stored at
 * construction, and each get call reads all three and builds a new use case through newInstance.
 * Its shape matches UpdateCoverUseCase_Factory, which takes the same three dependencies.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.file.FileRepository;
import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.util.DateTimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAvatarUseCase_Factory implements Factory<UpdateAvatarUseCase> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Unlike the other fields, this name has no extra Provider suffix, so dateTimeProvider here
   * holds a Provider of DateTimeProvider, not a DateTimeProvider itself.
   */
  private final Provider<DateTimeProvider> dateTimeProvider;

  public UpdateAvatarUseCase_Factory(Provider<FileRepository> fileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dateTimeProvider = dateTimeProvider;
  }

  @Override
  public UpdateAvatarUseCase get() {
    return newInstance(fileRepositoryProvider.get(), userRepositoryProvider.get(), dateTimeProvider.get());
  }

  public static UpdateAvatarUseCase_Factory create(Provider<FileRepository> fileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    return new UpdateAvatarUseCase_Factory(fileRepositoryProvider, userRepositoryProvider, dateTimeProvider);
  }

  public static UpdateAvatarUseCase newInstance(FileRepository fileRepository,
      UserRepository userRepository, DateTimeProvider dateTimeProvider) {
    return new UpdateAvatarUseCase(fileRepository, userRepository, dateTimeProvider);
  }
}
