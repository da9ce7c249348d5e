/*
 * Injects a ViewModelProvider.Factory into a FeatureAnnouncementsActivity by writing its
 * viewModelFactory field directly; injectMembers resolves the provider and delegates to the static
 * setter.
 */
package com.vallelix.feature.featureannouncements;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeatureAnnouncementsActivity_MembersInjector implements MembersInjector<FeatureAnnouncementsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FeatureAnnouncementsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FeatureAnnouncementsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FeatureAnnouncementsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FeatureAnnouncementsActivity instance) {
    // The provider is asked again on each injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory must be visible from this package; any earlier
   * value is overwritten.
   */
  public static void injectViewModelFactory(FeatureAnnouncementsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
