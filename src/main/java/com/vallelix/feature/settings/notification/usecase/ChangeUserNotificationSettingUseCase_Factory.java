/*
 * Supplies ChangeUserNotificationSettingUseCase instances to Dagger, pairing a
 * UserSettingsRepository with an UpdateUserSettingsUseCase. The providers stay unresolved until
 * get, which asks each for a value and passes both to newInstance. create is a static path to the
 * same constructor.
 */
package com.vallelix.feature.settings.notification.usecase;

import com.vallelix.storage.UserSettingsRepository;
import com.vallelix.usecase.UpdateUserSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeUserNotificationSettingUseCase_Factory implements Factory<ChangeUserNotificationSettingUseCase> {
  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<UpdateUserSettingsUseCase> updateUserSettingsUseCaseProvider;

  public ChangeUserNotificationSettingUseCase_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<UpdateUserSettingsUseCase> updateUserSettingsUseCaseProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.updateUserSettingsUseCaseProvider = updateUserSettingsUseCaseProvider;
  }

  @Override
  public ChangeUserNotificationSettingUseCase get() {
    // Resolution happens here and not in the constructor, so a failing provider throws only when a
    // use case is requested, not when the factory is built.
    return newInstance(userSettingsRepositoryProvider.get(), updateUserSettingsUseCaseProvider.get());
  }

  public static ChangeUserNotificationSettingUseCase_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<UpdateUserSettingsUseCase> updateUserSettingsUseCaseProvider) {
    return new ChangeUserNotificationSettingUseCase_Factory(userSettingsRepositoryProvider, updateUserSettingsUseCaseProvider);
  }

  /**
   * Builds the use case straight from ready dependencies, passed through in the same order,
   * without touching any provider.
   */
  public static ChangeUserNotificationSettingUseCase newInstance(
      UserSettingsRepository userSettingsRepository, UpdateUserSettingsUseCase updateUserSettingsUseCase) {
    return new ChangeUserNotificationSettingUseCase(userSettingsRepository, updateUserSettingsUseCase);
  }
}
