// Stand-in for React Native's MainReactPackage: a small replacement written from the app's callers.
package com.facebook.react.shell;

import androidx.annotation.Nullable;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * React Native's own modules and views (networking, storage, images, text, ...). They serve the JS engine,
 * which does not run here, so this package makes none; it records the context it was asked for.
 */
public class MainReactPackage implements ReactPackage {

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
