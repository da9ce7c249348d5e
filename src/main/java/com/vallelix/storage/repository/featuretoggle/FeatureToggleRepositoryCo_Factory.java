/*
 * Dagger factory that builds a FeatureToggleRepositoryCo from one LocalFeatureToggleRepositoryCo.
 * create() and the constructor only store the provider. Each get() asks that provider for the
 * local repository at call time and passes it to newInstance. Callers that already hold the
 * dependency can call newInstance directly.
 */
package com.vallelix.storage.repository.featuretoggle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureToggleRepositoryCo_Factory implements Factory<FeatureToggleRepositoryCo> {
  private final Provider<LocalFeatureToggleRepositoryCo> localFeatureToggleRepositoryProvider;

  public FeatureToggleRepositoryCo_Factory(
      Provider<LocalFeatureToggleRepositoryCo> localFeatureToggleRepositoryProvider) {
    this.localFeatureToggleRepositoryProvider = localFeatureToggleRepositoryProvider;
  }

  @Override
  public FeatureToggleRepositoryCo get() {
    return newInstance(localFeatureToggleRepositoryProvider.get());
  }

  public static FeatureToggleRepositoryCo_Factory create(
      Provider<LocalFeatureToggleRepositoryCo> localFeatureToggleRepositoryProvider) {
    return new FeatureToggleRepositoryCo_Factory(localFeatureToggleRepositoryProvider);
  }

  public static FeatureToggleRepositoryCo newInstance(
      LocalFeatureToggleRepositoryCo localFeatureToggleRepository) {
    return new FeatureToggleRepositoryCo(localFeatureToggleRepository);
  }
}
