/*
 * Builds EventReminderSettingsInteractor objects from a message repository, the default reminders
 * repository, a use case that loads default reminder settings and one that sets reminders. The
 * constructor or create stores the four providers. get reads each provider once and hands the
 * values to newInstance, which calls the interactor constructor and returns a new object every
 * time. Unlike the default-reminder interactor factory, no CoroutineDispatcher is passed in.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder;

import com.vallelix.storage.repository.DefaultEventRemindersRepository;
import com.vallelix.storage.repository.MessageRepository;
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase;
import com.vallelix.usecase.SetEventRemindersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventReminderSettingsInteractor_Factory implements Factory<EventReminderSettingsInteractor> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  /**
   * This is the same repository type the default-reminder interactor receives, so both screens
   * work from one store of default reminders if the binding hands out a single instance.
   */
  private final Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider;

  private final Provider<LoadDefaultEventReminderSettingsUseCase> loadDefaultEventReminderSettingsUseCaseProvider;

  private final Provider<SetEventRemindersUseCase> setEventRemindersUseCaseProvider;

  public EventReminderSettingsInteractor_Factory(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider,
      Provider<LoadDefaultEventReminderSettingsUseCase> loadDefaultEventReminderSettingsUseCaseProvider,
      Provider<SetEventRemindersUseCase> setEventRemindersUseCaseProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.defaultEventRemindersRepositoryProvider = defaultEventRemindersRepositoryProvider;
    this.loadDefaultEventReminderSettingsUseCaseProvider = loadDefaultEventReminderSettingsUseCaseProvider;
    this.setEventRemindersUseCaseProvider = setEventRemindersUseCaseProvider;
  }

  @Override
  public EventReminderSettingsInteractor get() {
    // Providers are read left to right in field order; an exception from any of them means no
    // interactor is built.
    return newInstance(messageRepositoryProvider.get(), defaultEventRemindersRepositoryProvider.get(), loadDefaultEventReminderSettingsUseCaseProvider.get(), setEventRemindersUseCaseProvider.get());
  }

  public static EventReminderSettingsInteractor_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider,
      Provider<LoadDefaultEventReminderSettingsUseCase> loadDefaultEventReminderSettingsUseCaseProvider,
      Provider<SetEventRemindersUseCase> setEventRemindersUseCaseProvider) {
    return new EventReminderSettingsInteractor_Factory(messageRepositoryProvider, defaultEventRemindersRepositoryProvider, loadDefaultEventReminderSettingsUseCaseProvider, setEventRemindersUseCaseProvider);
  }

  public static EventReminderSettingsInteractor newInstance(MessageRepository messageRepository,
      DefaultEventRemindersRepository defaultEventRemindersRepository,
      LoadDefaultEventReminderSettingsUseCase loadDefaultEventReminderSettingsUseCase,
      SetEventRemindersUseCase setEventRemindersUseCase) {
    // Argument order matches the interactor constructor: message repository, default reminders
    // repository, load use case, set use case.
    return new EventReminderSettingsInteractor(messageRepository, defaultEventRemindersRepository, loadDefaultEventReminderSettingsUseCase, setEventRemindersUseCase);
  }
}
