/*
 * Sets the view model factory on a ComposeMessageActivity that already exists, through Dagger's
 * MembersInjector rather than through a constructor.
 */
package com.vallelix.feature.compose.message;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComposeMessageActivity_MembersInjector implements MembersInjector<ComposeMessageActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public ComposeMessageActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<ComposeMessageActivity> create(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    return new ComposeMessageActivity_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(ComposeMessageActivity instance) {
    // Reads the provider on every injection, so each activity gets whatever factory the provider
    // hands out at that moment.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ComposeMessageActivity instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    // Writes the field directly, so viewModelProviderFactory must stay non-private for this code
    // in the same package to compile.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
