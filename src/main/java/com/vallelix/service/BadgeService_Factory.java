package com.vallelix.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeService_Factory implements Factory<BadgeService> {
  private final Provider<NotificationBus> notificationBusProvider;

  public BadgeService_Factory(Provider<NotificationBus> notificationBusProvider) {
    this.notificationBusProvider = notificationBusProvider;
  }

  @Override
  public BadgeService get() {
    BadgeService instance = newInstance();
    BadgeService_MembersInjector.injectNotificationBus(instance, notificationBusProvider.get());
    return instance;
  }

  public static BadgeService_Factory create(Provider<NotificationBus> notificationBusProvider) {
    return new BadgeService_Factory(notificationBusProvider);
  }

  public static BadgeService newInstance() {
    return new BadgeService();
  }
}
