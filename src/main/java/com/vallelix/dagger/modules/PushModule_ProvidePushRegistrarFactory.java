/*
 * Builds a PushRegistrar for the injector by fetching an UpdateDeviceUseCase, a SharedStorageUtils
 * and a UAirship from their providers and passing them to PushModule.providePushRegistrar. The
 * factory itself caches nothing; the single-instance rule from the module's @Singleton is enforced
 * by the component around this factory, so calling get directly creates a new registrar each time.
 */
package com.vallelix.dagger.modules;

import com.vallelix.controller.push.PushRegistrar;
import com.vallelix.usecase.UpdateDeviceUseCase;
import com.vallelix.util.SharedStorageUtils;
import com.urbanairship.UAirship;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvidePushRegistrarFactory implements Factory<PushRegistrar> {
  private final PushModule module;

  private final Provider<UpdateDeviceUseCase> updateDeviceUseCaseProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<UAirship> uAirshipProvider;

  public PushModule_ProvidePushRegistrarFactory(PushModule module,
      Provider<UpdateDeviceUseCase> updateDeviceUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<UAirship> uAirshipProvider) {
    this.module = module;
    this.updateDeviceUseCaseProvider = updateDeviceUseCaseProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.uAirshipProvider = uAirshipProvider;
  }

  @Override
  public PushRegistrar get() {
    // Providers are asked left to right, so the use case is resolved before storage and UAirship;
    // a throw from one skips the rest.
    return providePushRegistrar(module, updateDeviceUseCaseProvider.get(), sharedStorageUtilsProvider.get(), uAirshipProvider.get());
  }

  public static PushModule_ProvidePushRegistrarFactory create(PushModule module,
      Provider<UpdateDeviceUseCase> updateDeviceUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<UAirship> uAirshipProvider) {
    return new PushModule_ProvidePushRegistrarFactory(module, updateDeviceUseCaseProvider, sharedStorageUtilsProvider, uAirshipProvider);
  }

  public static PushRegistrar providePushRegistrar(PushModule instance,
      UpdateDeviceUseCase updateDeviceUseCase, SharedStorageUtils sharedStorageUtils,
      UAirship uAirship) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePushRegistrar(updateDeviceUseCase, sharedStorageUtils, uAirship));
  }
}
