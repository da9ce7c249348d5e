/*
 * Gives an existing TaskSortOptionsFragment its view-model factory. The Provider passed to create
 * is kept and queried on each injectMembers call. The value goes through the static setter, which
 * a caller holding a factory can also use directly.
 */
package com.vallelix.feature.tasks.sorting;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskSortOptionsFragment_MembersInjector implements MembersInjector<TaskSortOptionsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public TaskSortOptionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<TaskSortOptionsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new TaskSortOptionsFragment_MembersInjector(viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(TaskSortOptionsFragment instance) {
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  public static void injectViewModelsFactory(TaskSortOptionsFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    // Direct field write with no null check; a null factory is stored as it is.
    instance.viewModelsFactory = viewModelsFactory;
  }
}
