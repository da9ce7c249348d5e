/*
 * Supplies a SelectNetworkActivity with its presenter, navigation service and shared-storage
 * helper. The three providers are captured at construction; injectMembers pulls one value from
 * each in turn and routes it through a static setter that assigns the activity's field, so a
 * single setter can also be called on its own.
 */
package com.vallelix.ui.activities;

import com.vallelix.service.NavigationService;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectNetworkActivity_MembersInjector implements MembersInjector<SelectNetworkActivity> {
  private final Provider<SelectNetworkPresenter> presenterProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public SelectNetworkActivity_MembersInjector(Provider<SelectNetworkPresenter> presenterProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<SelectNetworkActivity> create(
      Provider<SelectNetworkPresenter> presenterProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new SelectNetworkActivity_MembersInjector(presenterProvider, navigationServiceProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(SelectNetworkActivity instance) {
    // The order is presenter, navigation service, then shared storage; each get() runs here, at
    // injection time, not when the injector is built.
    injectPresenter(instance, presenterProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectPresenter(SelectNetworkActivity instance,
      SelectNetworkPresenter presenter) {
    // Direct assignment requires the activity's presenter field to be visible from this package,
    // so making it private would stop this line compiling.
    instance.presenter = presenter;
  }

  public static void injectNavigationService(SelectNetworkActivity instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  public static void injectSharedStorageUtils(SelectNetworkActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
