package com.vallelix.service;

import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.group.GroupRepository;
import com.vallelix.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MembershipsService_Factory implements Factory<MembershipsService> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<GroupRepository> groupRepoProvider;

  private final Provider<Logger> logProvider;

  private final Provider<NotificationBus> notificationBusProvider;

  public MembershipsService_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<GroupRepository> groupRepoProvider, Provider<Logger> logProvider,
      Provider<NotificationBus> notificationBusProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.groupRepoProvider = groupRepoProvider;
    this.logProvider = logProvider;
    this.notificationBusProvider = notificationBusProvider;
  }

  @Override
  public MembershipsService get() {
    return newInstance(dbHandlerProvider.get(), groupRepoProvider.get(), logProvider.get(), notificationBusProvider.get());
  }

  public static MembershipsService_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<GroupRepository> groupRepoProvider, Provider<Logger> logProvider,
      Provider<NotificationBus> notificationBusProvider) {
    return new MembershipsService_Factory(dbHandlerProvider, groupRepoProvider, logProvider, notificationBusProvider);
  }

  public static MembershipsService newInstance(IDBHandler dbHandler, GroupRepository groupRepo,
      Logger log, NotificationBus notificationBus) {
    return new MembershipsService(dbHandler, groupRepo, log, notificationBus);
  }
}
