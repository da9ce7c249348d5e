/*
 * Supplies PresenceService objects for Dagger from providers of the notification bus, user
 * repository, presence DND repository and database handler. The constructor and create keep those
 * providers without calling them. get() resolves each one and passes the results to newInstance,
 * which builds a new PresenceService on every call.
 */
package com.vallelix.service;

import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.PresenceDndRepository;
import com.vallelix.storage.repository.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenceService_Factory implements Factory<PresenceService> {
  private final Provider<NotificationBus> notificationBusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PresenceDndRepository> presenceDndRepositoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public PresenceService_Factory(Provider<NotificationBus> notificationBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PresenceDndRepository> presenceDndRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.notificationBusProvider = notificationBusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.presenceDndRepositoryProvider = presenceDndRepositoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public PresenceService get() {
    // Providers are queried left to right as listed, so the database handler is obtained last and
    // is not requested if an earlier provider throws.
    return newInstance(notificationBusProvider.get(), userRepositoryProvider.get(), presenceDndRepositoryProvider.get(), dbHandlerProvider.get());
  }

  public static PresenceService_Factory create(Provider<NotificationBus> notificationBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PresenceDndRepository> presenceDndRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    return new PresenceService_Factory(notificationBusProvider, userRepositoryProvider, presenceDndRepositoryProvider, dbHandlerProvider);
  }

  public static PresenceService newInstance(NotificationBus notificationBus,
      UserRepository userRepository, PresenceDndRepository presenceDndRepository,
      IDBHandler dbHandler) {
    // A plain constructor call with the arguments in declared order; no provider is involved here.
    return new PresenceService(notificationBus, userRepository, presenceDndRepository, dbHandler);
  }
}
