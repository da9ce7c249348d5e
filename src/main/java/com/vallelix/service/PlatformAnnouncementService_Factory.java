/*
 * Supplies PlatformAnnouncementService objects for Dagger from four providers: the notification
 * bus, the announcement repository, the save-new-announcement use case and a Gson instance.
 * Providers are only stored at construction. get() resolves all four at call time and passes them
 * to newInstance, which runs the service constructor, so each call returns a new service.
 */
package com.vallelix.service;

import com.google.gson.Gson;
import com.vallelix.storage.repository.PlatformAnnouncementRepository;
import com.vallelix.usecase.SaveNewPlatformAnnouncementUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlatformAnnouncementService_Factory implements Factory<PlatformAnnouncementService> {
  /**
   * One final provider per service constructor argument, kept unresolved until get().
   */
  private final Provider<NotificationBus> notificationBusProvider;

  private final Provider<PlatformAnnouncementRepository> platformAnnouncementRepositoryProvider;

  private final Provider<SaveNewPlatformAnnouncementUseCase> saveNewPlatformAnnouncementUseCaseProvider;

  private final Provider<Gson> gsonProvider;

  public PlatformAnnouncementService_Factory(
      Provider<NotificationBus> notificationBusProvider,
      Provider<PlatformAnnouncementRepository> platformAnnouncementRepositoryProvider,
      Provider<SaveNewPlatformAnnouncementUseCase> saveNewPlatformAnnouncementUseCaseProvider,
      Provider<Gson> gsonProvider) {
    this.notificationBusProvider = notificationBusProvider;
    this.platformAnnouncementRepositoryProvider = platformAnnouncementRepositoryProvider;
    this.saveNewPlatformAnnouncementUseCaseProvider = saveNewPlatformAnnouncementUseCaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PlatformAnnouncementService get() {
    // Resolution order is bus, repository, use case, then Gson; an exception from any provider
    // aborts the build and leaves the later providers uncalled.
    return newInstance(notificationBusProvider.get(), platformAnnouncementRepositoryProvider.get(), saveNewPlatformAnnouncementUseCaseProvider.get(), gsonProvider.get());
  }

  public static PlatformAnnouncementService_Factory create(
      Provider<NotificationBus> notificationBusProvider,
      Provider<PlatformAnnouncementRepository> platformAnnouncementRepositoryProvider,
      Provider<SaveNewPlatformAnnouncementUseCase> saveNewPlatformAnnouncementUseCaseProvider,
      Provider<Gson> gsonProvider) {
    return new PlatformAnnouncementService_Factory(notificationBusProvider, platformAnnouncementRepositoryProvider, saveNewPlatformAnnouncementUseCaseProvider, gsonProvider);
  }

  public static PlatformAnnouncementService newInstance(NotificationBus notificationBus,
      PlatformAnnouncementRepository platformAnnouncementRepository,
      SaveNewPlatformAnnouncementUseCase saveNewPlatformAnnouncementUseCase, Gson gson) {
    // Parameters are passed straight through in constructor order, so this method also serves
    // callers that already have the four instances in hand.
    return new PlatformAnnouncementService(notificationBus, platformAnnouncementRepository, saveNewPlatformAnnouncementUseCase, gson);
  }
}
