/*
 * Creates SaveNewPlatformAnnouncementUseCase objects for dependency injection. Each one holds the
 * platform announcement repository that the provider returns when get is called.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.PlatformAnnouncementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveNewPlatformAnnouncementUseCase_Factory implements Factory<SaveNewPlatformAnnouncementUseCase> {
  private final Provider<PlatformAnnouncementRepository> platformAnnouncementRepositoryProvider;

  /**
   * Only stores the provider; the repository is not requested here, so building the factory
   * touches no storage object.
   */
  public SaveNewPlatformAnnouncementUseCase_Factory(
      Provider<PlatformAnnouncementRepository> platformAnnouncementRepositoryProvider) {
    this.platformAnnouncementRepositoryProvider = platformAnnouncementRepositoryProvider;
  }

  @Override
  public SaveNewPlatformAnnouncementUseCase get() {
    return newInstance(platformAnnouncementRepositoryProvider.get());
  }

  public static SaveNewPlatformAnnouncementUseCase_Factory create(
      Provider<PlatformAnnouncementRepository> platformAnnouncementRepositoryProvider) {
    return new SaveNewPlatformAnnouncementUseCase_Factory(platformAnnouncementRepositoryProvider);
  }

  /**
   * Constructs the use case straight from a repository instance, which is the same path get takes
   * after resolving its provider.
   */
  public static SaveNewPlatformAnnouncementUseCase newInstance(
      PlatformAnnouncementRepository platformAnnouncementRepository) {
    return new SaveNewPlatformAnnouncementUseCase(platformAnnouncementRepository);
  }
}
