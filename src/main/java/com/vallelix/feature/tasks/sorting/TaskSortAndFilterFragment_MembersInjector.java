/*
 * Assigns a view-model factory and an analytics wrapper to an existing TaskSortAndFilterFragment.
 * create and the constructor only store the two Providers, and nothing is fetched until
 * injectMembers runs. That method then pulls one value from each Provider and passes it to the
 * static setter for that field.
 */
package com.vallelix.feature.tasks.sorting;

import androidx.lifecycle.ViewModelProvider;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskSortAndFilterFragment_MembersInjector implements MembersInjector<TaskSortAndFilterFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public TaskSortAndFilterFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<TaskSortAndFilterFragment> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new TaskSortAndFilterFragment_MembersInjector(viewModelsFactoryProvider, analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(TaskSortAndFilterFragment instance) {
    // The factory is fetched and set before the wrapper; if the factory's Provider throws, neither
    // field changes, and if the wrapper's Provider throws, only the factory is set.
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  public static void injectViewModelsFactory(TaskSortAndFilterFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }

  public static void injectAnalyticsWrapper(TaskSortAndFilterFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    // Writes the field directly; calling this alone sets the wrapper without touching the factory.
    instance.analyticsWrapper = analyticsWrapper;
  }
}
