/*
 * Creates DefaultEventReminderSettingsViewModel objects by combining an
 * EventReminderSettingsMapper and a DefaultEventReminderSettingsInteractor. get draws one of each
 * from the stored providers and passes them to newInstance. The interactor comes through its own
 * provider, so when that provider is the interactor factory, whose get always builds a new object,
 * each view model receives a fresh interactor.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder;

import com.vallelix.feature.settings.eventreminders.eventreminder.EventReminderSettingsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultEventReminderSettingsViewModel_Factory implements Factory<DefaultEventReminderSettingsViewModel> {
  /**
   * The mapper type comes from the sibling eventreminder package, so both reminder view models in
   * this feature take the same mapper class.
   */
  private final Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider;

  private final Provider<DefaultEventReminderSettingsInteractor> interactorProvider;

  public DefaultEventReminderSettingsViewModel_Factory(
      Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider,
      Provider<DefaultEventReminderSettingsInteractor> interactorProvider) {
    this.eventReminderSettingsMapperProvider = eventReminderSettingsMapperProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DefaultEventReminderSettingsViewModel get() {
    return newInstance(eventReminderSettingsMapperProvider.get(), interactorProvider.get());
  }

  public static DefaultEventReminderSettingsViewModel_Factory create(
      Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider,
      Provider<DefaultEventReminderSettingsInteractor> interactorProvider) {
    return new DefaultEventReminderSettingsViewModel_Factory(eventReminderSettingsMapperProvider, interactorProvider);
  }

  public static DefaultEventReminderSettingsViewModel newInstance(
      EventReminderSettingsMapper eventReminderSettingsMapper,
      DefaultEventReminderSettingsInteractor interactor) {
    return new DefaultEventReminderSettingsViewModel(eventReminderSettingsMapper, interactor);
  }
}
