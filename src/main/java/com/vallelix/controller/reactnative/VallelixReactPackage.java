/*
 * Registers the app's React Native pieces and controls the React instance lifecycle.
 * createNativeModules builds a new set of the nine native modules for every React context, and
 * createViewManagers adds the horizontal progress bar view. The static helpers let callers check
 * whether a context exists, tear an instance down after releasing module listeners, and start or
 * restart context creation.
 */
package com.vallelix.controller.reactnative;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VallelixReactPackage implements ReactPackage {

    private static final String TAG = ReactPackage.class.getSimpleName();

    public VallelixReactPackage() {

    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Only this one view manager is exposed to JS.
        return Collections.singletonList(new HorizontalProgressBarManager());
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call constructs new modules, and each of them injects itself in its constructor.
        return Arrays.asList(
                new ReactActivityManager(reactContext),
                new ReactBroadcastManager(reactContext),
                new ReactBadgeService(reactContext),
                new ReactEmitterSocket(reactContext),
                new ReactFileUtils(reactContext),
                new ReactDateUtils(reactContext),
                new ReactNotificationBus(reactContext),
                new ReactVallelixApi(reactContext),
                new ReactVallelixContext(reactContext));
    }

    /**
     * Returns true only once a context has finished being created and is current, and false while
     * creation is still in progress.
     */
    public static boolean isReactContextCreated(ReactInstanceManager instanceManager) {
        ReactContext reactContext = instanceManager.getCurrentReactContext();
        return reactContext != null;
    }

    /**
     * Without a current context there are no modules to release, so the instance manager is left
     * untouched.
     */
    public static void destroyReactInstance(ReactInstanceManager instanceManager) {
        ReactContext reactContext = instanceManager.getCurrentReactContext();
        if (reactContext == null) {
            return;
        }

        // The three modules that hold listeners are destroyed first, while the context can still
        // return them, and only then is the instance manager destroyed.
        reactContext.getNativeModule(ReactVallelixApi.class).destroy();
        reactContext.getNativeModule(ReactEmitterSocket.class).destroy();
        reactContext.getNativeModule(ReactNotificationBus.class).destroy();
        instanceManager.destroy();
    }

    public static void recreateReactContext(ReactInstanceManager instanceManager) {
        // If initial creation has already started, the existing context is replaced in the
        // background.
        if (!instanceManager.hasStartedCreatingInitialContext()) {
            // No initial context is being created yet, so create it instead of recreating
            instanceManager.createReactContextInBackground();
        } else {
            instanceManager.recreateReactContextInBackground();
        }
    }
}
