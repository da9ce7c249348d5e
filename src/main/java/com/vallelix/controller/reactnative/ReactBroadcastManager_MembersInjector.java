/*
 * Writes the sharedStorageUtils field of a ReactBroadcastManager from a Dagger provider.
 * injectMembers fetches a value each time it is called and passes it to the static setter, which
 * assigns the field directly, so that field has to be reachable from this package.
 */
package com.vallelix.controller.reactnative;

import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReactBroadcastManager_MembersInjector implements MembersInjector<ReactBroadcastManager> {
    private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

    public ReactBroadcastManager_MembersInjector(Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
        this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    }

    public static MembersInjector<ReactBroadcastManager> create(
            Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
        return new ReactBroadcastManager_MembersInjector(sharedStorageUtilsProvider);
    }

    @Override
    public void injectMembers(ReactBroadcastManager instance) {
        // The provider is queried per injection; nothing is cached in this injector.
        injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    }

    public static void injectSharedStorageUtils(ReactBroadcastManager instance,
            SharedStorageUtils sharedStorageUtils) {
        instance.sharedStorageUtils = sharedStorageUtils;
    }
}
