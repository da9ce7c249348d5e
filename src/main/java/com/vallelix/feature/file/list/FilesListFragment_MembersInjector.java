/*
 * Sets the view-model factory field of a FilesListFragment for Dagger: injectMembers asks its
 * stored provider for a factory and hands it to the static injectViewModelsFactory, which writes
 * the field directly.
 */
package com.vallelix.feature.file.list;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FilesListFragment_MembersInjector implements MembersInjector<FilesListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public FilesListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<FilesListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new FilesListFragment_MembersInjector(viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(FilesListFragment instance) {
    // get() runs on every injection, so each fragment receives whatever the provider returns at
    // that moment.
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  public static void injectViewModelsFactory(FilesListFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }
}
