package com.vallelix.service;

import com.vallelix.storage.repository.PresenceDndRepository;
import com.vallelix.usecase.DndStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DndService_Factory implements Factory<DndService> {
  private final Provider<NotificationBus> notificationBusProvider;

  private final Provider<DndStatusUseCase> dndStatusUseCaseProvider;

  private final Provider<PresenceDndRepository> presenceDndRepositoryProvider;

  public DndService_Factory(Provider<NotificationBus> notificationBusProvider,
      Provider<DndStatusUseCase> dndStatusUseCaseProvider,
      Provider<PresenceDndRepository> presenceDndRepositoryProvider) {
    this.notificationBusProvider = notificationBusProvider;
    this.dndStatusUseCaseProvider = dndStatusUseCaseProvider;
    this.presenceDndRepositoryProvider = presenceDndRepositoryProvider;
  }

  @Override
  public DndService get() {
    return newInstance(notificationBusProvider.get(), dndStatusUseCaseProvider.get(), presenceDndRepositoryProvider.get());
  }

  public static DndService_Factory create(Provider<NotificationBus> notificationBusProvider,
      Provider<DndStatusUseCase> dndStatusUseCaseProvider,
      Provider<PresenceDndRepository> presenceDndRepositoryProvider) {
    return new DndService_Factory(notificationBusProvider, dndStatusUseCaseProvider, presenceDndRepositoryProvider);
  }

  public static DndService newInstance(NotificationBus notificationBus,
      DndStatusUseCase dndStatusUseCase, PresenceDndRepository presenceDndRepository) {
    return new DndService(notificationBus, dndStatusUseCase, presenceDndRepository);
  }
}
