/*
 * Gives a SelectUsersActivity the ViewModelProvider.Factory it needs: the injector keeps one
 * provider, and injectMembers fetches the factory and stores it in the activity's viewModelFactory
 * field through the static setter.
 */
package com.vallelix.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectUsersActivity_MembersInjector implements MembersInjector<SelectUsersActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SelectUsersActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SelectUsersActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SelectUsersActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SelectUsersActivity instance) {
    // The factory is fetched at injection time, so the activity field stays unset until
    // injectMembers runs.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SelectUsersActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
