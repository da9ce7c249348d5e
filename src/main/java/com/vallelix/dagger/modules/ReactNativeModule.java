/*
 * Wires React Native into the injector: it exposes the app's shared OkHttpClient to React Native's
 * networking and builds one ReactInstanceManager that loads a bundled script with a fixed set of
 * packages. The Application passed to the constructor is kept and used only when the instance
 * manager is built. Both bindings are @Singleton, so the component creates each once.
 */
package com.vallelix.dagger.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.shell.MainReactPackage;
import com.github.godness84.RNRecyclerViewList.RNRecyclerviewListPackage;
import com.vallelix.controller.reactnative.VallelixReactPackage;
import com.vallelix.util.Logger;

import io.invertase.firebase.app.ReactNativeFirebaseAppPackage;
import io.invertase.firebase.crashlytics.ReactNativeFirebaseCrashlyticsPackage;

import okhttp3.OkHttpClient;

@Module
public class ReactNativeModule {

    private final Application mApplication;

    public ReactNativeModule(Application app) {
        mApplication = app;
    }

    @Provides
    @Singleton
    public OkHttpClientFactory provideOkHttpClientFactory(final OkHttpClient httpClient) {
        // Every call returns the one injected client rather than building a new one, so React
        // Native requests use that client's settings.
        return new OkHttpClientFactory () {
            @Override
            public OkHttpClient createNewNetworkModuleClient() {
                return httpClient;
            }
        };
    }

    @Provides
    @Singleton
    public ReactInstanceManager provideReactInstanceManager() {
        // Loads the script from the asset index.android.bundle with developer support turned off,
        // so no development server is used, and starts the instance in the BEFORE_RESUME lifecycle
        // state.
        final ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(mApplication)
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath("index.android")
                .addPackage(new MainReactPackage())
                .addPackage(new RNRecyclerviewListPackage())
                .addPackage(new VallelixReactPackage())
                .addPackage(new ReactNativeFirebaseAppPackage())
                .addPackage(new ReactNativeFirebaseCrashlyticsPackage())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);

        // Report native module failures, then rethrow them
        builder.setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
            @Override
            public void handleException(Exception e) {
                Logger.reportWarning(ReactNativeModule.class.getSimpleName(), "Unhandled exception in NativeModule for ReactNative", e);
                // Wrapping the exception in a RuntimeException lets the checked Exception escape
                // handleException, whose signature declares none; the original stays available as
                // the cause.
                throw new RuntimeException(e);
            }
        });

        return builder.build();
    }
}
