/*
 * Dagger factory for CheckIsAnnouncementAvailableUseCase, wiring a FeatureAnnouncementRepository
 * together with a FeatureToggleRepositoryCo. Both are kept as providers and resolved only inside
 * get(), which forwards them to newInstance to build a new use case per call. create() is a static
 * shortcut to the constructor.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.FeatureAnnouncementRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckIsAnnouncementAvailableUseCase_Factory implements Factory<CheckIsAnnouncementAvailableUseCase> {
  private final Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider;

  /**
   * The same FeatureToggleRepositoryCo type is also injected into
   * CheckAnalyticsToInitializeUseCase_Factory and CheckUserConsentForTrackingUseCase_Factory, so
   * all three use cases depend on one feature toggle repository type.
   */
  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider;

  public CheckIsAnnouncementAvailableUseCase_Factory(
      Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider) {
    this.featureAnnouncementRepositoryProvider = featureAnnouncementRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
  }

  @Override
  public CheckIsAnnouncementAvailableUseCase get() {
    return newInstance(featureAnnouncementRepositoryProvider.get(), featureToggleRepositoryProvider.get());
  }

  public static CheckIsAnnouncementAvailableUseCase_Factory create(
      Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider) {
    return new CheckIsAnnouncementAvailableUseCase_Factory(featureAnnouncementRepositoryProvider, featureToggleRepositoryProvider);
  }

  public static CheckIsAnnouncementAvailableUseCase newInstance(
      FeatureAnnouncementRepository featureAnnouncementRepository,
      FeatureToggleRepositoryCo featureToggleRepository) {
    return new CheckIsAnnouncementAvailableUseCase(featureAnnouncementRepository, featureToggleRepository);
  }
}
