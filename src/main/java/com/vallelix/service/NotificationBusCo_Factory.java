/*
 * Supplies NotificationBusCo objects for Dagger: get() resolves the NotificationBus provider and
 * passes that bus to newInstance, which wraps it in a new NotificationBusCo on every call.
 */
package com.vallelix.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationBusCo_Factory implements Factory<NotificationBusCo> {
  private final Provider<NotificationBus> notificationBusProvider;

  public NotificationBusCo_Factory(Provider<NotificationBus> notificationBusProvider) {
    this.notificationBusProvider = notificationBusProvider;
  }

  @Override
  public NotificationBusCo get() {
    // Nothing is cached here, so two get() calls yield two separate NotificationBusCo objects.
    return newInstance(notificationBusProvider.get());
  }

  public static NotificationBusCo_Factory create(
      Provider<NotificationBus> notificationBusProvider) {
    return new NotificationBusCo_Factory(notificationBusProvider);
  }

  public static NotificationBusCo newInstance(NotificationBus notificationBus) {
    return new NotificationBusCo(notificationBus);
  }
}
