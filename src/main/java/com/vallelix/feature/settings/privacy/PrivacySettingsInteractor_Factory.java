/*
 * Assembles PrivacySettingsInteractor objects from six providers: loading and updating user
 * settings, the user repository, the feature toggle repository, tracking consent acceptance and a
 * coroutine dispatcher. The constructor and create only store the providers. Each get resolves all
 * six in field order and forwards them to newInstance, which calls the interactor constructor in
 * the same order. Adding or reordering a dependency means changing the fields, the constructor,
 * create, get and newInstance together.
 */
package com.vallelix.feature.settings.privacy;

import com.vallelix.storage.repository.UserRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.AcceptConsentForTrackingUseCase;
import com.vallelix.usecase.LoadUserSettingsUseCase;
import com.vallelix.usecase.UpdateUserSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PrivacySettingsInteractor_Factory implements Factory<PrivacySettingsInteractor> {
  private final Provider<LoadUserSettingsUseCase> loadUserSettingsUseCaseProvider;

  private final Provider<UpdateUserSettingsUseCase> updateUserSettingsUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider;

  private final Provider<AcceptConsentForTrackingUseCase> acceptConsentForTrackingUseCaseProvider;

  /**
   * This provider supplies a kotlinx CoroutineDispatcher rather than a use case or repository. The
   * dispatcher the interactor receives is therefore decided by whoever binds this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PrivacySettingsInteractor_Factory(
      Provider<LoadUserSettingsUseCase> loadUserSettingsUseCaseProvider,
      Provider<UpdateUserSettingsUseCase> updateUserSettingsUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<AcceptConsentForTrackingUseCase> acceptConsentForTrackingUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.loadUserSettingsUseCaseProvider = loadUserSettingsUseCaseProvider;
    this.updateUserSettingsUseCaseProvider = updateUserSettingsUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.acceptConsentForTrackingUseCaseProvider = acceptConsentForTrackingUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PrivacySettingsInteractor get() {
    // All six providers are queried on every call, left to right. A throw from any of them stops
    // the rest, and no interactor is returned.
    return newInstance(loadUserSettingsUseCaseProvider.get(), updateUserSettingsUseCaseProvider.get(), userRepositoryProvider.get(), featureToggleRepositoryProvider.get(), acceptConsentForTrackingUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static PrivacySettingsInteractor_Factory create(
      Provider<LoadUserSettingsUseCase> loadUserSettingsUseCaseProvider,
      Provider<UpdateUserSettingsUseCase> updateUserSettingsUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<AcceptConsentForTrackingUseCase> acceptConsentForTrackingUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PrivacySettingsInteractor_Factory(loadUserSettingsUseCaseProvider, updateUserSettingsUseCaseProvider, userRepositoryProvider, featureToggleRepositoryProvider, acceptConsentForTrackingUseCaseProvider, dispatcherProvider);
  }

  /**
   * Each parameter has a distinct type, so a mismatched argument order in get fails to compile
   * rather than wiring the wrong dependency.
   */
  public static PrivacySettingsInteractor newInstance(
      LoadUserSettingsUseCase loadUserSettingsUseCase,
      UpdateUserSettingsUseCase updateUserSettingsUseCase, UserRepository userRepository,
      FeatureToggleRepositoryCo featureToggleRepository,
      AcceptConsentForTrackingUseCase acceptConsentForTrackingUseCase,
      CoroutineDispatcher dispatcher) {
    // Arguments reach the interactor constructor unchanged and in declaration order. Any null
    // given here is passed on without a check.
    return new PrivacySettingsInteractor(loadUserSettingsUseCase, updateUserSettingsUseCase, userRepository, featureToggleRepository, acceptConsentForTrackingUseCase, dispatcher);
  }
}
