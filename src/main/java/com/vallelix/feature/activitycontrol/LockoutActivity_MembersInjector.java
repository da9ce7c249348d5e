/*
 * Dagger members injector that sets the view-model factory field on a LockoutActivity.
 */
package com.vallelix.feature.activitycontrol;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockoutActivity_MembersInjector implements MembersInjector<LockoutActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public LockoutActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<LockoutActivity> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new LockoutActivity_MembersInjector(viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(LockoutActivity instance) {
    // Asks the provider for a factory on every injection, so each activity receives whatever the
    // provider supplies at that moment.
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  /**
   * Static so that a component can inject a factory it already holds; it writes the field
   * directly, so that field must be reachable from this package.
   */
  public static void injectViewModelsFactory(LockoutActivity instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }
}
