/*
 * Fills the notificationBus field of a ReactNotificationBus with an instance taken from the
 * provider, a new get call each time injectMembers runs.
 */
package com.vallelix.controller.reactnative;

import com.vallelix.service.NotificationBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReactNotificationBus_MembersInjector
    implements MembersInjector<ReactNotificationBus> {
  private final Provider<NotificationBus> notificationBusProvider;

  public ReactNotificationBus_MembersInjector(Provider<NotificationBus> notificationBusProvider) {
    this.notificationBusProvider = notificationBusProvider;
  }

  public static MembersInjector<ReactNotificationBus> create(
      Provider<NotificationBus> notificationBusProvider) {
    return new ReactNotificationBus_MembersInjector(notificationBusProvider);
  }

  @Override
  public void injectMembers(ReactNotificationBus instance) {
    injectNotificationBus(instance, notificationBusProvider.get());
  }

  public static void injectNotificationBus(
      ReactNotificationBus instance, NotificationBus notificationBus) {
    // The field is assigned directly, so it must stay non-private and in this package.
    instance.notificationBus = notificationBus;
  }
}
