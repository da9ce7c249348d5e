/*
 * Dagger factory for FeatureToggleRepository, which needs a LocalFeatureToggleRepository and an
 * RxJava Scheduler. The two providers are stored at construction and read only inside get(), so
 * each get() resolves both dependencies anew and constructs a new repository through newInstance.
 * newInstance serves callers that already hold both values.
 */
package com.vallelix.storage.repository.featuretoggle;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class FeatureToggleRepository_Factory implements Factory<FeatureToggleRepository> {
  private final Provider<LocalFeatureToggleRepository> localFeatureToggleRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public FeatureToggleRepository_Factory(
      Provider<LocalFeatureToggleRepository> localFeatureToggleRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    this.localFeatureToggleRepositoryProvider = localFeatureToggleRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FeatureToggleRepository get() {
    // The arguments keep the constructor's order: local repository first, then scheduler.
    return newInstance(localFeatureToggleRepositoryProvider.get(), schedulerProvider.get());
  }

  public static FeatureToggleRepository_Factory create(
      Provider<LocalFeatureToggleRepository> localFeatureToggleRepositoryProvider,
      Provider<Scheduler> schedulerProvider) {
    return new FeatureToggleRepository_Factory(localFeatureToggleRepositoryProvider, schedulerProvider);
  }

  public static FeatureToggleRepository newInstance(
      LocalFeatureToggleRepository localFeatureToggleRepository, Scheduler scheduler) {
    return new FeatureToggleRepository(localFeatureToggleRepository, scheduler);
  }
}
