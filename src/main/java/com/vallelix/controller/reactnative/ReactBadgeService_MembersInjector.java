/*
 * Writes the injected BadgeService field of ReactBadgeService from a Dagger provider;
 * injectMembers fetches a value from the provider on each call and hands it to the static setter,
 * which assigns the package-private field directly.
 */
package com.vallelix.controller.reactnative;

import com.vallelix.service.BadgeService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReactBadgeService_MembersInjector implements MembersInjector<ReactBadgeService> {
    private final Provider<BadgeService> badgeServiceProvider;

    public ReactBadgeService_MembersInjector(Provider<BadgeService> badgeServiceProvider) {
        this.badgeServiceProvider = badgeServiceProvider;
    }

    /**
     * Static factory equivalent to calling the constructor.
     */
    public static MembersInjector<ReactBadgeService> create(Provider<BadgeService> badgeServiceProvider) {
        return new ReactBadgeService_MembersInjector(badgeServiceProvider);
    }

    @Override
    public void injectMembers(ReactBadgeService instance) {
        injectBadgeService(instance, badgeServiceProvider.get());
    }

    public static void injectBadgeService(ReactBadgeService instance, BadgeService badgeService) {
        instance.badgeService = badgeService;
    }
}
