/*
 * Fills two fields of a ComposePollActivity once it exists. injectMembers takes one value from
 * each held Provider and passes it to a static setter, viewModelFactory first and stringProvider
 * second. The setters assign the activity's fields directly from another class, so those fields
 * cannot be private.
 */
package com.vallelix.feature.compose.poll;

import androidx.lifecycle.ViewModelProvider;

import com.vallelix.usecase.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ComposePollActivity_MembersInjector implements MembersInjector<ComposePollActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  public ComposePollActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<StringProvider> stringProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ComposePollActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<StringProvider> stringProvider) {
    return new ComposePollActivity_MembersInjector(viewModelFactoryProvider, stringProvider);
  }

  @Override
  public void injectMembers(ComposePollActivity instance) {
    // The factory is set before the string provider, but neither setter reads the other field, so
    // swapping the two lines would not change the result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectViewModelFactory(ComposePollActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStringProvider(ComposePollActivity instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
