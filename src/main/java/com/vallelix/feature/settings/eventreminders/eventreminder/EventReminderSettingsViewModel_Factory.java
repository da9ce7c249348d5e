/*
 * Creates EventReminderSettingsViewModel objects from a mapper provider and an interactor
 * provider. get takes one of each and passes them to newInstance, which calls the view model
 * constructor. It mirrors the default-reminder view model factory, except that the interactor type
 * is EventReminderSettingsInteractor.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventReminderSettingsViewModel_Factory implements Factory<EventReminderSettingsViewModel> {
  private final Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider;

  private final Provider<EventReminderSettingsInteractor> interactorProvider;

  public EventReminderSettingsViewModel_Factory(
      Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider,
      Provider<EventReminderSettingsInteractor> interactorProvider) {
    this.eventReminderSettingsMapperProvider = eventReminderSettingsMapperProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public EventReminderSettingsViewModel get() {
    // The mapper is requested before the interactor. Every call builds a separate view model from
    // whatever the two providers return at that moment.
    return newInstance(eventReminderSettingsMapperProvider.get(), interactorProvider.get());
  }

  public static EventReminderSettingsViewModel_Factory create(
      Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider,
      Provider<EventReminderSettingsInteractor> interactorProvider) {
    return new EventReminderSettingsViewModel_Factory(eventReminderSettingsMapperProvider, interactorProvider);
  }

  public static EventReminderSettingsViewModel newInstance(
      EventReminderSettingsMapper eventReminderSettingsMapper,
      EventReminderSettingsInteractor interactor) {
    return new EventReminderSettingsViewModel(eventReminderSettingsMapper, interactor);
  }
}
