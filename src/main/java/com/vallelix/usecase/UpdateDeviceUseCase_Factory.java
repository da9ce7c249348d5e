/*
 * Builds UpdateDeviceUseCase objects for Dagger's Factory interface, holding one Provider per
 * constructor argument and resolving them only when an instance is requested.
 */
package com.vallelix.usecase;

import com.vallelix.Environment;
import com.vallelix.storage.repository.device.DeviceRepository;
import com.vallelix.usecase.model.DeviceToNotificationSettingMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateDeviceUseCase_Factory implements Factory<UpdateDeviceUseCase> {
  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<DeviceToNotificationSettingMapper> mapperProvider;

  private final Provider<Environment> environmentProvider;

  public UpdateDeviceUseCase_Factory(Provider<DeviceRepository> repositoryProvider,
      Provider<DeviceToNotificationSettingMapper> mapperProvider,
      Provider<Environment> environmentProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public UpdateDeviceUseCase get() {
    // Each call asks the repository, mapper and environment providers for a value at that moment
    // and constructs a fresh use case from them, so whether those dependencies are shared depends
    // on how the providers are bound.
    return newInstance(repositoryProvider.get(), mapperProvider.get(), environmentProvider.get());
  }

  public static UpdateDeviceUseCase_Factory create(Provider<DeviceRepository> repositoryProvider,
      Provider<DeviceToNotificationSettingMapper> mapperProvider,
      Provider<Environment> environmentProvider) {
    return new UpdateDeviceUseCase_Factory(repositoryProvider, mapperProvider, environmentProvider);
  }

  /**
   * Static path that skips the providers entirely; arguments go to the constructor in the same
   * order as the fields.
   */
  public static UpdateDeviceUseCase newInstance(DeviceRepository repository,
      DeviceToNotificationSettingMapper mapper, Environment environment) {
    return new UpdateDeviceUseCase(repository, mapper, environment);
  }
}
