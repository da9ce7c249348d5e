/*
 * Builds a NotificationSettingMapper from a Context that a Provider supplies. get() resolves the
 * provider and passes the Context to newInstance, which calls the mapper's constructor.
 */
package com.vallelix.feature.settings.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingMapper_Factory implements Factory<NotificationSettingMapper> {
  private final Provider<Context> contextProvider;

  public NotificationSettingMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationSettingMapper get() {
    // Each call yields a new mapper, because newInstance always uses new. The Context is whatever
    // contextProvider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static NotificationSettingMapper_Factory create(Provider<Context> contextProvider) {
    return new NotificationSettingMapper_Factory(contextProvider);
  }

  public static NotificationSettingMapper newInstance(Context context) {
    return new NotificationSettingMapper(context);
  }
}
