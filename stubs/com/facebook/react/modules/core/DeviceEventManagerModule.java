// Stand-in for React Native's DeviceEventManagerModule: a small replacement written from the app's callers.
package com.facebook.react.modules.core;

import androidx.annotation.Nullable;

/** Holds the JS module that receives device events (ReactContext.getJSModule records its calls). */
public final class DeviceEventManagerModule {

    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, @Nullable Object data);
    }
}
