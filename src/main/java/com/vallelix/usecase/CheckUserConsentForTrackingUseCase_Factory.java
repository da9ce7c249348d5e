/*
 * Dagger factory for CheckUserConsentForTrackingUseCase, combining a UserRepository with a
 * FeatureToggleRepositoryCo. The constructor and create() store the providers only. get() resolves
 * both and hands them to newInstance for a new use case per call.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.UserRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckUserConsentForTrackingUseCase_Factory implements Factory<CheckUserConsentForTrackingUseCase> {
  /**
   * This UserRepository comes from com.vallelix.storage.repository, not from the user subpackage
   * used by ChangeEventResponseUseCase_Factory, so a binding for that other type does not satisfy
   * it.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  public CheckUserConsentForTrackingUseCase_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
  }

  @Override
  public CheckUserConsentForTrackingUseCase get() {
    return newInstance(userRepositoryProvider.get(), featureToggleRepositoryCoProvider.get());
  }

  public static CheckUserConsentForTrackingUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider) {
    return new CheckUserConsentForTrackingUseCase_Factory(userRepositoryProvider, featureToggleRepositoryCoProvider);
  }

  public static CheckUserConsentForTrackingUseCase newInstance(UserRepository userRepository,
      FeatureToggleRepositoryCo featureToggleRepositoryCo) {
    return new CheckUserConsentForTrackingUseCase(userRepository, featureToggleRepositoryCo);
  }
}
