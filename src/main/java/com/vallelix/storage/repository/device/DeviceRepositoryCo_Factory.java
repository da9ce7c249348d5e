/*
 * Builds DeviceRepositoryCo instances for Dagger. Each get() pulls a SettingsRepository from the
 * held provider and passes it to newInstance, so every call constructs a new object.
 */
package com.vallelix.storage.repository.device;

import com.vallelix.storage.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRepositoryCo_Factory implements Factory<DeviceRepositoryCo> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public DeviceRepositoryCo_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public DeviceRepositoryCo get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; nothing is constructed until get() is called.
   */
  public static DeviceRepositoryCo_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DeviceRepositoryCo_Factory(settingsRepositoryProvider);
  }

  public static DeviceRepositoryCo newInstance(SettingsRepository settingsRepository) {
    return new DeviceRepositoryCo(settingsRepository);
  }
}
