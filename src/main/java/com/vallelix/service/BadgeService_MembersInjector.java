package com.vallelix.service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadgeService_MembersInjector implements MembersInjector<BadgeService> {
  private final Provider<NotificationBus> notificationBusProvider;

  public BadgeService_MembersInjector(Provider<NotificationBus> notificationBusProvider) {
    this.notificationBusProvider = notificationBusProvider;
  }

  public static MembersInjector<BadgeService> create(
      Provider<NotificationBus> notificationBusProvider) {
    return new BadgeService_MembersInjector(notificationBusProvider);
  }

  @Override
  public void injectMembers(BadgeService instance) {
    injectNotificationBus(instance, notificationBusProvider.get());
  }

  public static void injectNotificationBus(BadgeService instance,
      NotificationBus notificationBus) {
    instance.notificationBus = notificationBus;
  }
}
