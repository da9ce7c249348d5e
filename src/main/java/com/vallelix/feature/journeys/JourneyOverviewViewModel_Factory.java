/*
 * Builds JourneyOverviewViewModel instances: get() asks the stored provider for an interactor and
 * passes it to newInstance, which calls the view model's constructor.
 */
package com.vallelix.feature.journeys;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyOverviewViewModel_Factory implements Factory<JourneyOverviewViewModel> {
  private final Provider<JourneyOverviewInteractor> interactorProvider;

  public JourneyOverviewViewModel_Factory(Provider<JourneyOverviewInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public JourneyOverviewViewModel get() {
    // The provider is consulted on every get(), so two view models share an interactor only if
    // that provider returns the same one.
    return newInstance(interactorProvider.get());
  }

  public static JourneyOverviewViewModel_Factory create(
      Provider<JourneyOverviewInteractor> interactorProvider) {
    return new JourneyOverviewViewModel_Factory(interactorProvider);
  }

  public static JourneyOverviewViewModel newInstance(JourneyOverviewInteractor interactor) {
    return new JourneyOverviewViewModel(interactor);
  }
}
