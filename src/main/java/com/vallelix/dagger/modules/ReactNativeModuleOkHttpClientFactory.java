/*
 * Hands React Native's network module the OkHttpClient passed to the constructor.
 */
package com.vallelix.dagger.modules;

import com.facebook.react.modules.network.OkHttpClientFactory;

import okhttp3.OkHttpClient;

public final class ReactNativeModuleOkHttpClientFactory implements OkHttpClientFactory {
    public final OkHttpClient client;

    public ReactNativeModuleOkHttpClientFactory(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Builds nothing per call; each call returns the same stored client, so callers share its
     * settings.
     */
    @Override
    public final OkHttpClient createNewNetworkModuleClient() {
        OkHttpClient client = this.client;
        return client;
    }
}
