/*
 * Sets the viewModelsFactory field on a DefaultEventReminderSettingsFragment. The injector holds a
 * Provider of ViewModelProvider.Factory, and injectMembers takes one factory from it per call and
 * passes it to the static injectViewModelsFactory.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultEventReminderSettingsFragment_MembersInjector implements MembersInjector<DefaultEventReminderSettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public DefaultEventReminderSettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<DefaultEventReminderSettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new DefaultEventReminderSettingsFragment_MembersInjector(viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(DefaultEventReminderSettingsFragment instance) {
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  public static void injectViewModelsFactory(DefaultEventReminderSettingsFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    // Writes the field directly, so it must stay non-private and in this package for the
    // assignment to compile; the value is stored without checks.
    instance.viewModelsFactory = viewModelsFactory;
  }
}
