/*
 * Fills a JourneyOverviewFragment's viewModelsFactory field for Dagger: injectMembers takes one
 * ViewModelProvider.Factory from the stored provider and hands it to the static setter, which
 * writes the fragment's field directly.
 */
package com.vallelix.feature.journeys;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JourneyOverviewFragment_MembersInjector implements MembersInjector<JourneyOverviewFragment> {
  /**
   * Asked again on every injectMembers call, so each fragment gets whatever the provider returns
   * at that moment.
   */
  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  public JourneyOverviewFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
  }

  public static MembersInjector<JourneyOverviewFragment> create(
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider) {
    return new JourneyOverviewFragment_MembersInjector(viewModelsFactoryProvider);
  }

  @Override
  public void injectMembers(JourneyOverviewFragment instance) {
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
  }

  /**
   * Plain field write with no null check, so the fragment's field must be visible from this
   * package.
   */
  public static void injectViewModelsFactory(JourneyOverviewFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }
}
