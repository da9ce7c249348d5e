package com.vallelix.service;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.usecase.FetchAndStoreMenuUseCase;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class CustomMenuService_Factory implements Factory<CustomMenuService> {
  private final Provider<NotificationBus> notificationBusProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<FetchAndStoreMenuUseCase> fetchAndStoreMenuUseCaseProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public CustomMenuService_Factory(Provider<NotificationBus> notificationBusProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<FetchAndStoreMenuUseCase> fetchAndStoreMenuUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.notificationBusProvider = notificationBusProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.fetchAndStoreMenuUseCaseProvider = fetchAndStoreMenuUseCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public CustomMenuService get() {
    return newInstance(notificationBusProvider.get(), featureToggleRepositoryProvider.get(), fetchAndStoreMenuUseCaseProvider.get(), ioSchedulerProvider.get());
  }

  public static CustomMenuService_Factory create(
      Provider<NotificationBus> notificationBusProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<FetchAndStoreMenuUseCase> fetchAndStoreMenuUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new CustomMenuService_Factory(notificationBusProvider, featureToggleRepositoryProvider, fetchAndStoreMenuUseCaseProvider, ioSchedulerProvider);
  }

  public static CustomMenuService newInstance(NotificationBus notificationBus,
      FeatureToggleRepository featureToggleRepository,
      FetchAndStoreMenuUseCase fetchAndStoreMenuUseCase, Scheduler ioScheduler) {
    return new CustomMenuService(notificationBus, featureToggleRepository, fetchAndStoreMenuUseCase, ioScheduler);
  }
}
