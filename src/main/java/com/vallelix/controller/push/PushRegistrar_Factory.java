/*
 * Builds PushRegistrar instances for Dagger from three providers. Each get() call asks every
 * provider for a value and constructs a new PushRegistrar. create wraps the providers in a
 * factory, and newInstance builds a PushRegistrar straight from given values.
 */
package com.vallelix.controller.push;

import com.vallelix.usecase.UpdateDeviceUseCase;
import com.vallelix.util.SharedStorageUtils;
import com.urbanairship.UAirship;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushRegistrar_Factory implements Factory<PushRegistrar> {
  private final Provider<UpdateDeviceUseCase> updateDeviceUseCaseProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<UAirship> uAirshipProvider;

  public PushRegistrar_Factory(Provider<UpdateDeviceUseCase> updateDeviceUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<UAirship> uAirshipProvider) {
    this.updateDeviceUseCaseProvider = updateDeviceUseCaseProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.uAirshipProvider = uAirshipProvider;
  }

  @Override
  public PushRegistrar get() {
    // The providers are read on every call, so any scoping depends on what they return.
    return newInstance(updateDeviceUseCaseProvider.get(), sharedStorageUtilsProvider.get(), uAirshipProvider.get());
  }

  public static PushRegistrar_Factory create(
      Provider<UpdateDeviceUseCase> updateDeviceUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<UAirship> uAirshipProvider) {
    return new PushRegistrar_Factory(updateDeviceUseCaseProvider, sharedStorageUtilsProvider, uAirshipProvider);
  }

  /**
   * Also usable when the dependencies are already at hand, without any providers.
   */
  public static PushRegistrar newInstance(UpdateDeviceUseCase updateDeviceUseCase,
      SharedStorageUtils sharedStorageUtils, UAirship uAirship) {
    return new PushRegistrar(updateDeviceUseCase, sharedStorageUtils, uAirship);
  }
}
