/*
 * Fills the presenter and view-model factory fields of a TabbedUserListFragment that already
 * exists, taking one value from each Provider at injection time. injectMembers runs the two static
 * setters, presenter first. Each setter can also be called on its own.
 */
package com.vallelix.feature.user.list;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabbedUserListFragment_MembersInjector implements MembersInjector<TabbedUserListFragment> {
  private final Provider<UserListContainerPresenter> presenterProvider;

  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public TabbedUserListFragment_MembersInjector(Provider<UserListContainerPresenter> presenterProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<TabbedUserListFragment> create(
      Provider<UserListContainerPresenter> presenterProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new TabbedUserListFragment_MembersInjector(presenterProvider, viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(TabbedUserListFragment instance) {
    // The injector keeps no value it gets from a Provider. Calling injectMembers again overwrites
    // both fields with whatever the providers return at that moment, and that may be a new or a
    // shared object, depending on how each binding is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  public static void injectPresenter(TabbedUserListFragment instance,
      UserListContainerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectViewModelsFactory(TabbedUserListFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }
}
