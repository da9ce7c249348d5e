// Stand-in for the React Native Firebase Crashlytics package (io.invertase.firebase.crashlytics.ReactNativeFirebaseCrashlyticsPackage): a small replacement written from the app's callers.
package io.invertase.firebase.crashlytics;

import androidx.annotation.Nullable;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The React Native Firebase Crashlytics package (crash reports from the JS side).
 * Its modules and views only serve the JS side, which does not run here, so this package makes none;
 * it records the context it was asked for.
 */
public class ReactNativeFirebaseCrashlyticsPackage implements ReactPackage {

    @Nullable private ReactApplicationContext reactContext;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
        return new ArrayList<>();
    }

    @Nullable
    public ReactApplicationContext getReactContext() {
        return reactContext;
    }
}
