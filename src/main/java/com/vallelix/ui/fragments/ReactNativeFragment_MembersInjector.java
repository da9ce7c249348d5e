/*
 * Fills the two injected fields of ReactNativeFragment. injectMembers takes one value from each
 * provider on every call and writes it straight into the fragment's package-private fields, the
 * instance manager first and then the view-model factory. The static setters assign one field
 * each, and create simply wraps the constructor.
 */
package com.vallelix.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.ReactInstanceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReactNativeFragment_MembersInjector implements MembersInjector<ReactNativeFragment> {
  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public ReactNativeFragment_MembersInjector(
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<ReactNativeFragment> create(
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new ReactNativeFragment_MembersInjector(reactInstanceManagerProvider, viewModelsFactoryProvider);  }

  @Override
  public void injectMembers(ReactNativeFragment instance) {
    // Each call asks the providers again, so whether the fragment gets a shared or a fresh object
    // depends on the provider's binding.
    injectReactInstanceManager(instance, reactInstanceManagerProvider.get());
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  public static void injectReactInstanceManager(ReactNativeFragment instance,
      ReactInstanceManager reactInstanceManager) {
    instance.reactInstanceManager = reactInstanceManager;
  }

  public static void injectViewModelsFactory(ReactNativeFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }
}
