/*
 * Sets the two injected fields of ReactActivityManager from Dagger providers. injectMembers asks
 * each provider for a value on every call, first SharedStorageUtils and then NavigationService,
 * and passes it to the matching static setter, which writes the package-private field directly.
 * The static setters can also be called on their own to set a single field.
 */
package com.vallelix.controller.reactnative;

import com.vallelix.service.NavigationService;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReactActivityManager_MembersInjector implements MembersInjector<ReactActivityManager> {
    private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;
    private final Provider<NavigationService> navigationServiceProvider;

    public ReactActivityManager_MembersInjector(Provider<SharedStorageUtils> sharedStorageUtilsProvider,
            Provider<NavigationService> navigationServiceProvider) {
        this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
        this.navigationServiceProvider = navigationServiceProvider;
    }

    public static MembersInjector<ReactActivityManager> create(
            Provider<SharedStorageUtils> sharedStorageUtilsProvider,
            Provider<NavigationService> navigationServiceProvider) {
        return new ReactActivityManager_MembersInjector(sharedStorageUtilsProvider, navigationServiceProvider);
    }

    @Override
    public void injectMembers(ReactActivityManager instance) {
        // Values are fetched from the providers at each injection, so the providers' scoping
        // decides whether instances are shared.
        injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
        injectNavigationService(instance, navigationServiceProvider.get());
    }

    public static void injectSharedStorageUtils(ReactActivityManager instance,
            SharedStorageUtils sharedStorageUtils) {
        instance.sharedStorageUtils = sharedStorageUtils;
    }

    public static void injectNavigationService(ReactActivityManager instance,
            NavigationService navigationService) {
        instance.navigationService = navigationService;
    }
}
