/*
 * Fills the view-model factory field of an already built TaskDueDateFilterListFragment from a
 * Provider. The Provider is kept from construction and asked for a value on each injectMembers
 * call, so whether the fragment gets a shared factory or a new one depends on the Provider's own
 * behaviour.
 */
package com.vallelix.feature.tasks.duedate;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskDueDateFilterListFragment_MembersInjector implements MembersInjector<TaskDueDateFilterListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public TaskDueDateFilterListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<TaskDueDateFilterListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new TaskDueDateFilterListFragment_MembersInjector(viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(TaskDueDateFilterListFragment instance) {
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  public static void injectViewModelsFactory(TaskDueDateFilterListFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    // A direct field write with no null check, so the fragment's field must be visible from this
    // package.
    instance.viewModelsFactory = viewModelsFactory;
  }
}
