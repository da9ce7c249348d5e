/*
 * Sets the httpClient and sharedStorageUtils fields of a ReactVallelixApi from their providers.
 * injectMembers fetches one value from each provider per call and assigns them in that order. The
 * static inject methods are also used by ReactVallelixApi_Factory, so both paths write the fields
 * the same way.
 */
package com.vallelix.controller.reactnative;

import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ReactVallelixApi_MembersInjector implements MembersInjector<ReactVallelixApi> {
    private final Provider<OkHttpClient> httpClientProvider;

    private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

    public ReactVallelixApi_MembersInjector(Provider<OkHttpClient> httpClientProvider,
                                           Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
        this.httpClientProvider = httpClientProvider;
        this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    }

    public static MembersInjector<ReactVallelixApi> create(Provider<OkHttpClient> httpClientProvider,
                                                          Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
        return new ReactVallelixApi_MembersInjector(httpClientProvider, sharedStorageUtilsProvider);
    }

    @Override
    public void injectMembers(ReactVallelixApi instance) {
        injectHttpClient(instance, httpClientProvider.get());
        injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    }

    /**
     * The field is written directly, which requires httpClient to stay non-private and in this
     * package.
     */
    public static void injectHttpClient(ReactVallelixApi instance, OkHttpClient httpClient) {
        instance.httpClient = httpClient;
    }

    /**
     * The new value replaces any storage object already set, but the listener already registered
     * on the old object stays as it was.
     */
    public static void injectSharedStorageUtils(ReactVallelixApi instance, SharedStorageUtils sharedStorageUtils) {
        instance.sharedStorageUtils = sharedStorageUtils;
    }
}
