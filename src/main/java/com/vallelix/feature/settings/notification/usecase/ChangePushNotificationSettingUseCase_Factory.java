/*
 * Builds ChangePushNotificationSettingUseCase objects for Dagger from two providers held in
 * fields. The constructor and create only store the providers. Each get call resolves both and
 * hands them to newInstance, which calls the use case constructor.
 */
package com.vallelix.feature.settings.notification.usecase;

import com.vallelix.storage.repository.device.DeviceRepository;
import com.vallelix.storage.repository.device.DeviceRepositoryCo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePushNotificationSettingUseCase_Factory implements Factory<ChangePushNotificationSettingUseCase> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<DeviceRepositoryCo> deviceRepositoryCoProvider;

  public ChangePushNotificationSettingUseCase_Factory(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DeviceRepositoryCo> deviceRepositoryCoProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.deviceRepositoryCoProvider = deviceRepositoryCoProvider;
  }

  @Override
  public ChangePushNotificationSettingUseCase get() {
    // Both providers are queried on every call, left to right, so each call yields a new use case.
    // Whether the repositories are shared depends on how their providers are bound.
    return newInstance(deviceRepositoryProvider.get(), deviceRepositoryCoProvider.get());
  }

  public static ChangePushNotificationSettingUseCase_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DeviceRepositoryCo> deviceRepositoryCoProvider) {
    return new ChangePushNotificationSettingUseCase_Factory(deviceRepositoryProvider, deviceRepositoryCoProvider);
  }

  /**
   * This needs no factory and ignores the providers, so a caller holding both repositories can
   * build the use case directly.
   */
  public static ChangePushNotificationSettingUseCase newInstance(DeviceRepository deviceRepository,
      DeviceRepositoryCo deviceRepositoryCo) {
    return new ChangePushNotificationSettingUseCase(deviceRepository, deviceRepositoryCo);
  }
}
