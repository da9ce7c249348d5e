// Stand-in for React Native's ReactRootView: a small replacement written from the app's callers.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** The view a React application is shown in; here it holds the application's name and props. */
public class ReactRootView extends FrameLayout {

    @Nullable private ReactInstanceManager reactInstanceManager;
    @Nullable private String jsModuleName;
    @Nullable private Bundle appProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    /**
     * Unlike React Native, which asserts this runs on the UI thread, this stub accepts a call from
     * any thread.
     */
    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      @Nullable Bundle initialProperties) {
        if (this.reactInstanceManager != null) {
            throw new IllegalStateException("This root view has already been attached to a catalyst instance manager");
        }
        this.reactInstanceManager = reactInstanceManager;
        this.jsModuleName = moduleName;
        this.appProperties = initialProperties;
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
            reactInstanceManager.createReactContextInBackground();
        }
        reactInstanceManager.attachRootView(this);
    }

    public void unmountReactApplication() {
        if (reactInstanceManager != null) {
            reactInstanceManager.detachRootView(this);
            reactInstanceManager = null;
        }
    }

    @Nullable
    public String getJSModuleName() {
        return jsModuleName;
    }

    @Nullable
    public Bundle getAppProperties() {
        return appProperties;
    }
}
