/*
 * Supplies NotificationBusRx objects for Dagger: the provider is stored at construction, and each
 * get() resolves the NotificationBus and passes it to newInstance to build a new
 * NotificationBusRx.
 */
package com.vallelix.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationBusRx_Factory implements Factory<NotificationBusRx> {
  private final Provider<NotificationBus> notificationBusProvider;

  public NotificationBusRx_Factory(Provider<NotificationBus> notificationBusProvider) {
    this.notificationBusProvider = notificationBusProvider;
  }

  @Override
  public NotificationBusRx get() {
    // Nothing is cached here, so every get() call builds another NotificationBusRx around whatever
    // bus the provider returns.
    return newInstance(notificationBusProvider.get());
  }

  public static NotificationBusRx_Factory create(
      Provider<NotificationBus> notificationBusProvider) {
    return new NotificationBusRx_Factory(notificationBusProvider);
  }

  public static NotificationBusRx newInstance(NotificationBus notificationBus) {
    return new NotificationBusRx(notificationBus);
  }
}
