/*
 * Produces SetDefaultEventReminderUseCase objects for dependency injection from the settings web
 * service and a repository of default event reminders. Each get call resolves both providers,
 * settings service first, and passes them to newInstance. The factory holds no state beyond the
 * two providers.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.SettingsService;
import com.vallelix.storage.repository.DefaultEventRemindersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetDefaultEventReminderUseCase_Factory implements Factory<SetDefaultEventReminderUseCase> {
  private final Provider<SettingsService> settingsServiceProvider;

  private final Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider;

  /**
   * Storing providers instead of instances puts off obtaining the service and repository until get
   * is called.
   */
  public SetDefaultEventReminderUseCase_Factory(
      Provider<SettingsService> settingsServiceProvider,
      Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider) {
    this.settingsServiceProvider = settingsServiceProvider;
    this.defaultEventRemindersRepositoryProvider = defaultEventRemindersRepositoryProvider;
  }

  @Override
  public SetDefaultEventReminderUseCase get() {
    return newInstance(settingsServiceProvider.get(), defaultEventRemindersRepositoryProvider.get());
  }

  public static SetDefaultEventReminderUseCase_Factory create(
      Provider<SettingsService> settingsServiceProvider,
      Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider) {
    return new SetDefaultEventReminderUseCase_Factory(settingsServiceProvider, defaultEventRemindersRepositoryProvider);
  }

  /**
   * This is the direct constructor path, and its argument order is service then repository, as in
   * get.
   */
  public static SetDefaultEventReminderUseCase newInstance(SettingsService settingsService,
      DefaultEventRemindersRepository defaultEventRemindersRepository) {
    return new SetDefaultEventReminderUseCase(settingsService, defaultEventRemindersRepository);
  }
}
