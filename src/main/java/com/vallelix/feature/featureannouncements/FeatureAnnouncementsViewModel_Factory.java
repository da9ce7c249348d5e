/*
 * Builds FeatureAnnouncementsViewModel instances for Dagger. It resolves the
 * FeatureAnnouncementsInteractor provider on each get call and passes the interactor to
 * newInstance, which runs the constructor.
 */
package com.vallelix.feature.featureannouncements;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureAnnouncementsViewModel_Factory implements Factory<FeatureAnnouncementsViewModel> {
  private final Provider<FeatureAnnouncementsInteractor> interactorProvider;

  public FeatureAnnouncementsViewModel_Factory(
      Provider<FeatureAnnouncementsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FeatureAnnouncementsViewModel get() {
    // A fresh view model is created on each call and nothing is cached, so repeated calls return
    // distinct instances.
    return newInstance(interactorProvider.get());
  }

  public static FeatureAnnouncementsViewModel_Factory create(
      Provider<FeatureAnnouncementsInteractor> interactorProvider) {
    return new FeatureAnnouncementsViewModel_Factory(interactorProvider);
  }

  public static FeatureAnnouncementsViewModel newInstance(FeatureAnnouncementsInteractor interactor) {
    return new FeatureAnnouncementsViewModel(interactor);
  }
}
