/*
 * Produces DefaultEventReminderSettingsInteractor objects from four Providers: two use cases, the
 * default reminders repository and a coroutine dispatcher. get pulls one value from each provider
 * and forwards them to newInstance, which runs the interactor constructor, so every get call
 * yields a fresh interactor even when the providers return shared objects. create and the
 * constructor are interchangeable ways to wire the providers in.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder;

import com.vallelix.storage.repository.DefaultEventRemindersRepository;
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase;
import com.vallelix.usecase.SetDefaultEventReminderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultEventReminderSettingsInteractor_Factory implements Factory<DefaultEventReminderSettingsInteractor> {
  private final Provider<LoadDefaultEventReminderSettingsUseCase> loadDefaultEventReminderSettingsUseCaseProvider;

  private final Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider;

  private final Provider<SetDefaultEventReminderUseCase> setDefaultEventReminderUseCaseProvider;

  /**
   * Supplies the CoroutineDispatcher handed to the interactor; which dispatcher arrives depends
   * entirely on how this provider is bound.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DefaultEventReminderSettingsInteractor_Factory(
      Provider<LoadDefaultEventReminderSettingsUseCase> loadDefaultEventReminderSettingsUseCaseProvider,
      Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider,
      Provider<SetDefaultEventReminderUseCase> setDefaultEventReminderUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.loadDefaultEventReminderSettingsUseCaseProvider = loadDefaultEventReminderSettingsUseCaseProvider;
    this.defaultEventRemindersRepositoryProvider = defaultEventRemindersRepositoryProvider;
    this.setDefaultEventReminderUseCaseProvider = setDefaultEventReminderUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DefaultEventReminderSettingsInteractor get() {
    // The four providers are asked in the order written, load use case first and dispatcher last.
    // An exception from one stops the rest from being asked, and no interactor is built.
    return newInstance(loadDefaultEventReminderSettingsUseCaseProvider.get(), defaultEventRemindersRepositoryProvider.get(), setDefaultEventReminderUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static DefaultEventReminderSettingsInteractor_Factory create(
      Provider<LoadDefaultEventReminderSettingsUseCase> loadDefaultEventReminderSettingsUseCaseProvider,
      Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider,
      Provider<SetDefaultEventReminderUseCase> setDefaultEventReminderUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DefaultEventReminderSettingsInteractor_Factory(loadDefaultEventReminderSettingsUseCaseProvider, defaultEventRemindersRepositoryProvider, setDefaultEventReminderUseCaseProvider, dispatcherProvider);
  }

  public static DefaultEventReminderSettingsInteractor newInstance(
      LoadDefaultEventReminderSettingsUseCase loadDefaultEventReminderSettingsUseCase,
      DefaultEventRemindersRepository defaultEventRemindersRepository,
      SetDefaultEventReminderUseCase setDefaultEventReminderUseCase,
      CoroutineDispatcher dispatcher) {
    // Argument order must track the interactor constructor: load use case, repository, set use
    // case, dispatcher.
    return new DefaultEventReminderSettingsInteractor(loadDefaultEventReminderSettingsUseCase, defaultEventRemindersRepository, setDefaultEventReminderUseCase, dispatcher);
  }
}
