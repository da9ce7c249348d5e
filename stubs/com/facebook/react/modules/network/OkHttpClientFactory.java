// Stand-in for React Native's OkHttpClientFactory: a small replacement written from the app's callers.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

/** Gives React Native's networking module the OkHttpClient to use. */
public interface OkHttpClientFactory {
    OkHttpClient createNewNetworkModuleClient();
}
