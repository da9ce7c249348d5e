/*
 * Fills the view-model factory and analytics wrapper fields of an existing SelectTagsActivity. The
 * constructor and create only keep the two Providers. injectMembers fetches from them in order and
 * routes each value through its static setter, which callers can also invoke on their own.
 */
package com.vallelix.feature.tasks.tags;

import androidx.lifecycle.ViewModelProvider;

import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectTagsActivity_MembersInjector implements MembersInjector<SelectTagsActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public SelectTagsActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<SelectTagsActivity> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new SelectTagsActivity_MembersInjector(viewModelsFactoryProvider, analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(SelectTagsActivity instance) {
    // Order matters only on failure: a throw from the wrapper's Provider leaves the factory
    // already set and the wrapper unchanged.
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  public static void injectViewModelsFactory(SelectTagsActivity instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }

  public static void injectAnalyticsWrapper(SelectTagsActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    // Writes the field directly, so the activity's field must be reachable from this package and
    // cannot be private.
    instance.analyticsWrapper = analyticsWrapper;
  }
}
