/*
 * Binds one PushRegistrar per component, built from the device update use case, the shared storage
 * helper and the UAirship that the injector supplies.
 */
package com.vallelix.dagger.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import com.vallelix.controller.push.PushRegistrar;
import com.vallelix.usecase.UpdateDeviceUseCase;
import com.vallelix.util.SharedStorageUtils;
import com.urbanairship.UAirship;

@Module
public class PushModule {

    @Provides
    @Singleton
    PushRegistrar providePushRegistrar(final UpdateDeviceUseCase updateDeviceUseCase,
                                       final SharedStorageUtils sharedStorageUtils,
                                       final UAirship uAirship) {
        return new PushRegistrar(updateDeviceUseCase, sharedStorageUtils, uAirship);
    }

}
