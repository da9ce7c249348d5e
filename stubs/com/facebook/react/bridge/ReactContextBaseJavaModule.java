// Stand-in for React Native's ReactContextBaseJavaModule: a small replacement written from the app's callers.
package com.facebook.react.bridge;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.Map;

/** Base of the app's native modules: holds the React context they were created for. */
public abstract class ReactContextBaseJavaModule implements NativeModule {

    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    @Nullable
    protected final Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }

    @Override
    public void initialize() {
        // Hook: modules that need set-up when their instance starts override this.
    }

    /** Constants handed to the JS side with the module; null when the module has none. */
    @Nullable
    public Map<String, Object> getConstants() {
        return null;
    }
}
