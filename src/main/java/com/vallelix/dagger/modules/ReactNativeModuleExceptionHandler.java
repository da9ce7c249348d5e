/*
 * Singleton React Native native-module exception handler that passes each exception it receives to
 * a static method on ReactNativeModule.
 */
package com.vallelix.dagger.modules;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;

public final class ReactNativeModuleExceptionHandler implements NativeModuleCallExceptionHandler {

    public static final ReactNativeModuleExceptionHandler INSTANCE = new ReactNativeModuleExceptionHandler();

    /**
     * Private so that INSTANCE is the only instance of this handler.
     */
    private ReactNativeModuleExceptionHandler() {
    }

    @Override
    public final void handleException(Exception e) {
        ReactNativeModule._lambda$provideReactInstanceManager$1(e);
        throw null;
    }
}
