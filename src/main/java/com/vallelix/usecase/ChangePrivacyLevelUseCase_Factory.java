/*
 * Dagger factory for ChangePrivacyLevelUseCase, which receives two device repositories,
 * DeviceRepository and DeviceRepositoryCo, each through its own provider. get() resolves both and
 * passes them to newInstance in that order to build a new use case.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.device.DeviceRepository;
import com.vallelix.storage.repository.device.DeviceRepositoryCo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePrivacyLevelUseCase_Factory implements Factory<ChangePrivacyLevelUseCase> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * Kept as a provider separate from deviceRepositoryProvider because the use case constructor
   * takes both types as separate arguments.
   */
  private final Provider<DeviceRepositoryCo> deviceRepositoryCoProvider;

  public ChangePrivacyLevelUseCase_Factory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DeviceRepositoryCo> deviceRepositoryCoProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.deviceRepositoryCoProvider = deviceRepositoryCoProvider;
  }

  @Override
  public ChangePrivacyLevelUseCase get() {
    return newInstance(deviceRepositoryProvider.get(), deviceRepositoryCoProvider.get());
  }

  public static ChangePrivacyLevelUseCase_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<DeviceRepositoryCo> deviceRepositoryCoProvider) {
    return new ChangePrivacyLevelUseCase_Factory(deviceRepositoryProvider, deviceRepositoryCoProvider);
  }

  public static ChangePrivacyLevelUseCase newInstance(DeviceRepository deviceRepository,
      DeviceRepositoryCo deviceRepositoryCo) {
    return new ChangePrivacyLevelUseCase(deviceRepository, deviceRepositoryCo);
  }
}
