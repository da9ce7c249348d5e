/*
 * Assembles a NotificationSettingsInteractor from eight dependencies: five use cases that change
 * push, privacy and user notification settings or load push and user settings, a
 * SettingsRepository, a device-id use case and a sections use case. Each dependency is held as a
 * Provider and resolved only inside get(), so building this factory resolves none of them. The
 * constructor and create() only store the providers. newInstance() is the single place where the
 * interactor's constructor is called, and get() routes through it.
 */
package com.vallelix.feature.settings.notification;

import com.vallelix.feature.settings.notification.usecase.ChangePushNotificationSettingUseCase;
import com.vallelix.feature.settings.notification.usecase.ChangeUserNotificationSettingUseCase;
import com.vallelix.feature.settings.notification.usecase.GetNotificationSettingsSectionsUseCase;
import com.vallelix.storage.repository.SettingsRepository;
import com.vallelix.usecase.ChangePrivacyLevelUseCase;
import com.vallelix.usecase.GetDeviceIdUseCase;
import com.vallelix.usecase.LoadPushNotificationSettingsUseCase;
import com.vallelix.usecase.LoadUserSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsInteractor_Factory implements Factory<NotificationSettingsInteractor> {
  private final Provider<ChangePushNotificationSettingUseCase> changePushSettingsUseCaseProvider;

  private final Provider<ChangePrivacyLevelUseCase> changePrivacyLevelUseCaseProvider;

  private final Provider<ChangeUserNotificationSettingUseCase> changeUserNotificationSettingUseCaseProvider;

  private final Provider<LoadPushNotificationSettingsUseCase> loadPushNotificationSettingsUseCaseProvider;

  private final Provider<LoadUserSettingsUseCase> loadUserSettingsUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<GetDeviceIdUseCase> getDeviceIdUseCaseProvider;

  private final Provider<GetNotificationSettingsSectionsUseCase> getSectionsUseCaseProvider;

  /**
   * Only stores the eight providers; nothing is resolved here. Each parameter has a distinct type
   * argument, so passing them in the wrong order fails to compile rather than silently miswiring.
   */
  public NotificationSettingsInteractor_Factory(
      Provider<ChangePushNotificationSettingUseCase> changePushSettingsUseCaseProvider,
      Provider<ChangePrivacyLevelUseCase> changePrivacyLevelUseCaseProvider,
      Provider<ChangeUserNotificationSettingUseCase> changeUserNotificationSettingUseCaseProvider,
      Provider<LoadPushNotificationSettingsUseCase> loadPushNotificationSettingsUseCaseProvider,
      Provider<LoadUserSettingsUseCase> loadUserSettingsUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetDeviceIdUseCase> getDeviceIdUseCaseProvider,
      Provider<GetNotificationSettingsSectionsUseCase> getSectionsUseCaseProvider) {
    this.changePushSettingsUseCaseProvider = changePushSettingsUseCaseProvider;
    this.changePrivacyLevelUseCaseProvider = changePrivacyLevelUseCaseProvider;
    this.changeUserNotificationSettingUseCaseProvider = changeUserNotificationSettingUseCaseProvider;
    this.loadPushNotificationSettingsUseCaseProvider = loadPushNotificationSettingsUseCaseProvider;
    this.loadUserSettingsUseCaseProvider = loadUserSettingsUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.getDeviceIdUseCaseProvider = getDeviceIdUseCaseProvider;
    this.getSectionsUseCaseProvider = getSectionsUseCaseProvider;
  }

  @Override
  public NotificationSettingsInteractor get() {
    // Java evaluates arguments left to right, so the providers are resolved in constructor order.
    // For example, if settingsRepositoryProvider (the sixth) throws, the first five have already
    // been resolved, the last two have not, and no interactor is built. When every provider
    // succeeds, each call builds a new interactor because newInstance always uses new.
    return newInstance(changePushSettingsUseCaseProvider.get(), changePrivacyLevelUseCaseProvider.get(), changeUserNotificationSettingUseCaseProvider.get(), loadPushNotificationSettingsUseCaseProvider.get(), loadUserSettingsUseCaseProvider.get(), settingsRepositoryProvider.get(), getDeviceIdUseCaseProvider.get(), getSectionsUseCaseProvider.get());
  }

  /**
   * Returns a new factory over the same eight providers, taken in the same order as the
   * constructor.
   */
  public static NotificationSettingsInteractor_Factory create(
      Provider<ChangePushNotificationSettingUseCase> changePushSettingsUseCaseProvider,
      Provider<ChangePrivacyLevelUseCase> changePrivacyLevelUseCaseProvider,
      Provider<ChangeUserNotificationSettingUseCase> changeUserNotificationSettingUseCaseProvider,
      Provider<LoadPushNotificationSettingsUseCase> loadPushNotificationSettingsUseCaseProvider,
      Provider<LoadUserSettingsUseCase> loadUserSettingsUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetDeviceIdUseCase> getDeviceIdUseCaseProvider,
      Provider<GetNotificationSettingsSectionsUseCase> getSectionsUseCaseProvider) {
    return new NotificationSettingsInteractor_Factory(changePushSettingsUseCaseProvider, changePrivacyLevelUseCaseProvider, changeUserNotificationSettingUseCaseProvider, loadPushNotificationSettingsUseCaseProvider, loadUserSettingsUseCaseProvider, settingsRepositoryProvider, getDeviceIdUseCaseProvider, getSectionsUseCaseProvider);
  }

  /**
   * Builds the interactor from dependencies that are already resolved, with no providers involved.
   * Arguments go straight to the constructor in the same order, and null values pass through
   * unchecked.
   */
  public static NotificationSettingsInteractor newInstance(
      ChangePushNotificationSettingUseCase changePushSettingsUseCase,
      ChangePrivacyLevelUseCase changePrivacyLevelUseCase,
      ChangeUserNotificationSettingUseCase changeUserNotificationSettingUseCase,
      LoadPushNotificationSettingsUseCase loadPushNotificationSettingsUseCase,
      LoadUserSettingsUseCase loadUserSettingsUseCase, SettingsRepository settingsRepository,
      GetDeviceIdUseCase getDeviceIdUseCase,
      GetNotificationSettingsSectionsUseCase getSectionsUseCase) {
    return new NotificationSettingsInteractor(changePushSettingsUseCase, changePrivacyLevelUseCase, changeUserNotificationSettingUseCase, loadPushNotificationSettingsUseCase, loadUserSettingsUseCase, settingsRepository, getDeviceIdUseCase, getSectionsUseCase);
  }
}
