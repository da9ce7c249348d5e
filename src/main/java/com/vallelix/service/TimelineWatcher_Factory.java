/*
 * Supplies TimelineWatcher objects for Dagger. The constructor and create store a
 * MembershipsService provider and a NotificationBus provider, and each get() resolves both and
 * builds a new watcher through newInstance.
 */
package com.vallelix.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimelineWatcher_Factory implements Factory<TimelineWatcher> {
  private final Provider<MembershipsService> membershipsServiceProvider;

  private final Provider<NotificationBus> notificationBusProvider;

  public TimelineWatcher_Factory(Provider<MembershipsService> membershipsServiceProvider,
      Provider<NotificationBus> notificationBusProvider) {
    this.membershipsServiceProvider = membershipsServiceProvider;
    this.notificationBusProvider = notificationBusProvider;
  }

  @Override
  public TimelineWatcher get() {
    // A new watcher per call matters because each one holds its own listener and timeline fields,
    // which watch sets.
    return newInstance(membershipsServiceProvider.get(), notificationBusProvider.get());
  }

  public static TimelineWatcher_Factory create(
      Provider<MembershipsService> membershipsServiceProvider,
      Provider<NotificationBus> notificationBusProvider) {
    return new TimelineWatcher_Factory(membershipsServiceProvider, notificationBusProvider);
  }

  public static TimelineWatcher newInstance(MembershipsService membershipsService,
      NotificationBus notificationBus) {
    return new TimelineWatcher(membershipsService, notificationBus);
  }
}
