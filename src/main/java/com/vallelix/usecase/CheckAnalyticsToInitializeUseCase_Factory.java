/*
 * Dagger factory that builds CheckAnalyticsToInitializeUseCase from a tracking repository, an
 * AnalyticsWrapper, a FeatureToggleRepositoryCo and a Kotlin coroutine dispatcher. The constructor
 * and create() hold only the four providers. get() resolves them in order and hands them to
 * newInstance, which calls the use case constructor. The dispatcher arrives through a provider
 * like the other dependencies, so the use case receives whichever CoroutineDispatcher is bound.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.TrackingRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.kvi.AnalyticsWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CheckAnalyticsToInitializeUseCase_Factory implements Factory<CheckAnalyticsToInitializeUseCase> {
  private final Provider<TrackingRepository> trackingRepositoryProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider;

  /**
   * Any CoroutineDispatcher binding satisfies this type. The io prefix is only the parameter name,
   * so the actual dispatcher is set by whatever provider is passed in.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CheckAnalyticsToInitializeUseCase_Factory(
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.trackingRepositoryProvider = trackingRepositoryProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CheckAnalyticsToInitializeUseCase get() {
    return newInstance(trackingRepositoryProvider.get(), analyticsWrapperProvider.get(), featureToggleRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static CheckAnalyticsToInitializeUseCase_Factory create(
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CheckAnalyticsToInitializeUseCase_Factory(trackingRepositoryProvider, analyticsWrapperProvider, featureToggleRepositoryProvider, ioDispatcherProvider);
  }

  public static CheckAnalyticsToInitializeUseCase newInstance(
      TrackingRepository trackingRepository, AnalyticsWrapper analyticsWrapper,
      FeatureToggleRepositoryCo featureToggleRepository, CoroutineDispatcher ioDispatcher) {
    // Argument order must match the use case constructor: repository, wrapper, feature toggles,
    // dispatcher.
    return new CheckAnalyticsToInitializeUseCase(trackingRepository, analyticsWrapper, featureToggleRepository, ioDispatcher);
  }
}
