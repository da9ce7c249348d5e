/*
 * Supplies LoadPushNotificationSettingsUseCase to Dagger from four providers: DeviceRepository,
 * DeviceRepositoryCo, SettingsRepository and LoadUserSettingsUseCase. The constructor only stores
 * the providers, and nothing is resolved until get() runs. get() reads each provider once and
 * hands the four results to newInstance. Because create() and newInstance() are static, callers
 * can build either the factory or the use case directly, without a container.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.SettingsRepository;
import com.vallelix.storage.repository.device.DeviceRepository;
import com.vallelix.storage.repository.device.DeviceRepositoryCo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPushNotificationSettingsUseCase_Factory implements Factory<LoadPushNotificationSettingsUseCase> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<DeviceRepositoryCo> deviceRepositoryCoProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<LoadUserSettingsUseCase> loadUserSettingsUseCaseProvider;

  public LoadPushNotificationSettingsUseCase_Factory(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DeviceRepositoryCo> deviceRepositoryCoProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LoadUserSettingsUseCase> loadUserSettingsUseCaseProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.deviceRepositoryCoProvider = deviceRepositoryCoProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.loadUserSettingsUseCaseProvider = loadUserSettingsUseCaseProvider;
  }

  @Override
  public LoadPushNotificationSettingsUseCase get() {
    // Arguments follow the constructor order that newInstance declares. The four types are
    // distinct, so a swapped argument fails to compile. A provider that returns a new object per
    // call gives each use case its own instance of that dependency.
    return newInstance(deviceRepositoryProvider.get(), deviceRepositoryCoProvider.get(), settingsRepositoryProvider.get(), loadUserSettingsUseCaseProvider.get());
  }

  public static LoadPushNotificationSettingsUseCase_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DeviceRepositoryCo> deviceRepositoryCoProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LoadUserSettingsUseCase> loadUserSettingsUseCaseProvider) {
    return new LoadPushNotificationSettingsUseCase_Factory(deviceRepositoryProvider, deviceRepositoryCoProvider, settingsRepositoryProvider, loadUserSettingsUseCaseProvider);
  }

  public static LoadPushNotificationSettingsUseCase newInstance(DeviceRepository deviceRepository,
      DeviceRepositoryCo deviceRepositoryCo, SettingsRepository settingsRepository,
      LoadUserSettingsUseCase loadUserSettingsUseCase) {
    return new LoadPushNotificationSettingsUseCase(deviceRepository, deviceRepositoryCo, settingsRepository, loadUserSettingsUseCase);
  }
}
