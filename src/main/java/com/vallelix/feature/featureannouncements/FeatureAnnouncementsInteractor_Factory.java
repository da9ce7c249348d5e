/*
 * Builds FeatureAnnouncementsInteractor instances for Dagger from a FeatureAnnouncementRepository
 * provider and a MarkFeatureAnnouncementAsReadUseCase provider. get resolves both providers on
 * every call and passes them to newInstance, which invokes the constructor. create is the static
 * way to build the factory itself without resolving anything.
 */
package com.vallelix.feature.featureannouncements;

import com.vallelix.storage.repository.FeatureAnnouncementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureAnnouncementsInteractor_Factory implements Factory<FeatureAnnouncementsInteractor> {
  private final Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider;

  private final Provider<MarkFeatureAnnouncementAsReadUseCase> markFeatureAnnouncementAsReadUseCaseProvider;

  public FeatureAnnouncementsInteractor_Factory(
      Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider,
      Provider<MarkFeatureAnnouncementAsReadUseCase> markFeatureAnnouncementAsReadUseCaseProvider) {
    this.featureAnnouncementRepositoryProvider = featureAnnouncementRepositoryProvider;
    this.markFeatureAnnouncementAsReadUseCaseProvider = markFeatureAnnouncementAsReadUseCaseProvider;
  }

  @Override
  public FeatureAnnouncementsInteractor get() {
    // Both dependencies are fetched fresh on each call, so whether they are shared depends on the
    // providers' own scoping, not on this factory.
    return newInstance(featureAnnouncementRepositoryProvider.get(), markFeatureAnnouncementAsReadUseCaseProvider.get());
  }

  public static FeatureAnnouncementsInteractor_Factory create(
      Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider,
      Provider<MarkFeatureAnnouncementAsReadUseCase> markFeatureAnnouncementAsReadUseCaseProvider) {
    return new FeatureAnnouncementsInteractor_Factory(featureAnnouncementRepositoryProvider, markFeatureAnnouncementAsReadUseCaseProvider);
  }

  public static FeatureAnnouncementsInteractor newInstance(
      FeatureAnnouncementRepository featureAnnouncementRepository,
      MarkFeatureAnnouncementAsReadUseCase markFeatureAnnouncementAsReadUseCase) {
    // Arguments go to the constructor as the repository first, then the mark-as-read use case.
    return new FeatureAnnouncementsInteractor(featureAnnouncementRepository, markFeatureAnnouncementAsReadUseCase);
  }
}
