// Stand-in for React Native's ReactInstanceManager: a small replacement written from the app's callers.
// No JS engine runs here: creating the React context makes the packages' native modules (synchronously)
// and joins them to a ReactApplicationContext whose JS side only records the calls made on it.
package com.facebook.react;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

/** Owns a React instance: its context, its native modules, its root views and its host activity. */
public class ReactInstanceManager {

    private final Application application;
    private final List<ReactPackage> packages;
    @Nullable private final String jsBundleAssetUrl;
    @Nullable private final String jsMainModulePath;
    private final boolean useDeveloperSupport;
    @Nullable private final NativeModuleCallExceptionHandler exceptionHandler;
    private final List<ReactRootView> attachedRootViews = new ArrayList<>();

    private LifecycleState lifecycleState;
    @Nullable private volatile ReactContext currentReactContext;
    private volatile boolean hasStartedCreatingInitialContext;
    @Nullable private Activity currentActivity;
    @Nullable private DefaultHardwareBackBtnHandler defaultBackButtonImpl;

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
        application = builder.application;
        packages = new ArrayList<>(builder.packages);
        jsBundleAssetUrl = builder.jsBundleAssetUrl;
        jsMainModulePath = builder.jsMainModulePath;
        useDeveloperSupport = builder.useDeveloperSupport;
        exceptionHandler = builder.nativeModuleCallExceptionHandler;
        lifecycleState = builder.initialLifecycleState;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    @Nullable
    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    @Nullable
    public String getJSBundleAssetUrl() {
        return jsBundleAssetUrl;
    }

    @Nullable
    public String getJSMainModulePath() {
        return jsMainModulePath;
    }

    public List<ReactRootView> getAttachedRootViews() {
        return new ArrayList<>(attachedRootViews);
    }

    public boolean hasStartedCreatingInitialContext() {
        return hasStartedCreatingInitialContext;
    }

    public void createReactContextInBackground() {
        if (hasStartedCreatingInitialContext) {
            throw new IllegalStateException("createReactContextInBackground should only be called when creating the "
                    + "React application for the first time; use recreateReactContextInBackground to reload");
        }
        hasStartedCreatingInitialContext = true;
        setUpReactContext();
    }

    public void recreateReactContextInBackground() {
        if (!hasStartedCreatingInitialContext) {
            throw new IllegalStateException("recreateReactContextInBackground should only be called after the "
                    + "initial createReactContextInBackground call");
        }
        tearDownReactContext();
        setUpReactContext();
    }

    private void setUpReactContext() {
        ReactApplicationContext reactContext = new ReactApplicationContext(application);
        try {
            List<NativeModule> modules = new ArrayList<>();
            for (ReactPackage reactPackage : packages) {
                modules.addAll(reactPackage.createNativeModules(reactContext));
            }
            reactContext.initializeWithModules(modules, exceptionHandler);
            for (NativeModule module : modules) {
                module.initialize();
            }
        } catch (RuntimeException e) {
            if (exceptionHandler == null) throw e;
            exceptionHandler.handleException(e);
            return;
        }
        currentReactContext = reactContext;
        if (lifecycleState == LifecycleState.RESUMED && currentActivity != null) {
            reactContext.onHostResume(currentActivity);
        }
    }

    private void tearDownReactContext() {
        ReactContext reactContext = currentReactContext;
        currentReactContext = null;
        if (reactContext != null) {
            reactContext.destroy();
        }
    }

    public void destroy() {
        tearDownReactContext();
        hasStartedCreatingInitialContext = false;
        lifecycleState = LifecycleState.BEFORE_CREATE;
        currentActivity = null;
        defaultBackButtonImpl = null;
    }

    /**
     * This stub only records the view. React Native also starts the JS app in the root view when a
     * context already exists, while here nothing is rendered into it.
     */
    public void attachRootView(ReactRootView rootView) {
        if (!attachedRootViews.contains(rootView)) {
            attachedRootViews.add(rootView);
        }
    }

    public void detachRootView(ReactRootView rootView) {
        attachedRootViews.remove(rootView);
    }

    /** The JS side gets the press first; with no JS handler to take it, the host's default runs. */
    public void onBackPressed() {
        ReactContext reactContext = currentReactContext;
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("hardwareBackPress", null);
        }
        // In React Native, a live context only receives the event, and the host default runs later
        // only if JS does not handle it. This stub runs the default on every press, right after
        // recording the emit.
        if (defaultBackButtonImpl != null) {
            defaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        this.currentActivity = activity;
        this.defaultBackButtonImpl = defaultBackButtonImpl;
        lifecycleState = LifecycleState.RESUMED;
        ReactContext reactContext = currentReactContext;
        if (reactContext != null) {
            reactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        if (activity != currentActivity) {
            throw new IllegalStateException("Pausing an activity that is not the current activity");
        }
        // React Native also calls the context's onHostPause here. This stub leaves the context
        // untouched, so only the lifecycle field changes.
        defaultBackButtonImpl = null;
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        if (activity != currentActivity) return;
        lifecycleState = LifecycleState.BEFORE_CREATE;
        currentActivity = null;
        ReactContext reactContext = currentReactContext;
        if (reactContext != null) {
            reactContext.onHostDestroy();
        }
    }

    /** The developer menu (only with developer support): "Reload" builds the React context again. */
    public void showDevOptionsDialog() {
        // Reload is this stub's only menu item, and the menu needs a current activity to open.
        // React Native's developer menu, shown by its dev support manager, offers more items.
        if (!useDeveloperSupport || currentActivity == null) return;
        new AlertDialog.Builder(currentActivity)
                .setItems(new CharSequence[]{"Reload"}, (dialog, which) -> recreateReactContextInBackground())
                .show();
    }
}
