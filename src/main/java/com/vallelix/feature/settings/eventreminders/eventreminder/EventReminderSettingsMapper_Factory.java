/*
 * Makes EventReminderSettingsMapper objects from a Provider of Android Context. get reads one
 * Context and passes it to newInstance, which calls the mapper constructor, so each get returns a
 * new mapper.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventReminderSettingsMapper_Factory implements Factory<EventReminderSettingsMapper> {
  private final Provider<Context> contextProvider;

  public EventReminderSettingsMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventReminderSettingsMapper get() {
    // Which kind of Context arrives is decided by the provider's binding, not here.
    return newInstance(contextProvider.get());
  }

  public static EventReminderSettingsMapper_Factory create(Provider<Context> contextProvider) {
    return new EventReminderSettingsMapper_Factory(contextProvider);
  }

  public static EventReminderSettingsMapper newInstance(Context context) {
    return new EventReminderSettingsMapper(context);
  }
}
