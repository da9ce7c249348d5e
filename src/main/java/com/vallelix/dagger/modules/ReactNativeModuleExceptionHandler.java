/*
 * Handles exceptions from React Native native module calls through one shared instance, logging a
 * warning and then rethrowing.
 */
package com.vallelix.dagger.modules;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.vallelix.util.Logger;

public final class ReactNativeModuleExceptionHandler implements NativeModuleCallExceptionHandler {

    public static final ReactNativeModuleExceptionHandler INSTANCE = new ReactNativeModuleExceptionHandler();

    private ReactNativeModuleExceptionHandler() {
    }

    @Override
    public final void handleException(Exception e) {
        Logger.reportWarning(ReactNativeModule.class.getSimpleName(), "Unhandled exception in NativeModule for ReactNative", e);
        // Rethrowing, wrapped in an unchecked RuntimeException, keeps the failure from being
        // swallowed once it has been logged.
        throw new RuntimeException(e);
    }
}
