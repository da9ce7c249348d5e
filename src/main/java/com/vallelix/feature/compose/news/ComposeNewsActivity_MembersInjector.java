/*
 * Supplies a ComposeNewsActivity with its ViewModelProvider.Factory after the activity object
 * already exists. injectMembers takes one factory from the held Provider and hands it to the
 * static injectViewModelFactory, which writes the activity's viewModelFactory field directly.
 */
package com.vallelix.feature.compose.news;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ComposeNewsActivity_MembersInjector implements MembersInjector<ComposeNewsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ComposeNewsActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ComposeNewsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ComposeNewsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ComposeNewsActivity instance) {
    // The Provider is asked again on every injectMembers call, so whether two activities share a
    // factory depends only on what that Provider returns.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ComposeNewsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
