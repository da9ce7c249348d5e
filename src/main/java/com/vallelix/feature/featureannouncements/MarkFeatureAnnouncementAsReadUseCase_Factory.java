/*
 * Builds MarkFeatureAnnouncementAsReadUseCase instances for Dagger. get resolves the
 * AnnouncementsService provider each time and hands the service to newInstance, which calls the
 * constructor.
 */
package com.vallelix.feature.featureannouncements;

import com.vallelix.api.webservice.AnnouncementsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkFeatureAnnouncementAsReadUseCase_Factory implements Factory<MarkFeatureAnnouncementAsReadUseCase> {
  private final Provider<AnnouncementsService> announcementsServiceProvider;

  public MarkFeatureAnnouncementAsReadUseCase_Factory(
      Provider<AnnouncementsService> announcementsServiceProvider) {
    this.announcementsServiceProvider = announcementsServiceProvider;
  }

  @Override
  public MarkFeatureAnnouncementAsReadUseCase get() {
    // No caching happens here, so every call builds a new use case.
    return newInstance(announcementsServiceProvider.get());
  }

  /**
   * Stores the provider only; the service is not requested until get runs.
   */
  public static MarkFeatureAnnouncementAsReadUseCase_Factory create(
      Provider<AnnouncementsService> announcementsServiceProvider) {
    return new MarkFeatureAnnouncementAsReadUseCase_Factory(announcementsServiceProvider);
  }

  public static MarkFeatureAnnouncementAsReadUseCase newInstance(
      AnnouncementsService announcementsService) {
    return new MarkFeatureAnnouncementAsReadUseCase(announcementsService);
  }
}
