package com.vallelix.dagger.modules;

import com.vallelix.controller.push.PushRegistrar;
import com.vallelix.usecase.UpdateDeviceUseCase;
import com.vallelix.util.SharedStorageUtils;
import com.urbanairship.UAirship;

public class PushModule {

    PushRegistrar providePushRegistrar(final UpdateDeviceUseCase updateDeviceUseCase,
                                       final SharedStorageUtils sharedStorageUtils,
                                       final UAirship uAirship) {
        return new PushRegistrar(updateDeviceUseCase, sharedStorageUtils, uAirship);
    }

}
