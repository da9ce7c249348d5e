/*
 * Produces GetNotificationSettingsSectionsUseCase objects from three providers: a network use
 * case, a group types use case and a feature toggle repository. The fields are set once, by the
 * constructor or by create. get resolves all three and forwards them to newInstance. The order of
 * the three values must therefore match the use case constructor's parameter order.
 */
package com.vallelix.feature.settings.notification.usecase;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.usecase.GetGroupTypesUseCase;
import com.vallelix.usecase.GetNetworkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNotificationSettingsSectionsUseCase_Factory implements Factory<GetNotificationSettingsSectionsUseCase> {
  private final Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  private final Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider;

  public GetNotificationSettingsSectionsUseCase_Factory(
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider) {
    this.getNetworkUseCaseProvider = getNetworkUseCaseProvider;
    this.getGroupTypesUseCaseProvider = getGroupTypesUseCaseProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
  }

  @Override
  public GetNotificationSettingsSectionsUseCase get() {
    // The three get calls run left to right. If one provider throws, the providers after it are
    // not queried and no use case is built.
    return newInstance(getNetworkUseCaseProvider.get(), getGroupTypesUseCaseProvider.get(), featureToggleRepositoryProvider.get());
  }

  public static GetNotificationSettingsSectionsUseCase_Factory create(
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider) {
    return new GetNotificationSettingsSectionsUseCase_Factory(getNetworkUseCaseProvider, getGroupTypesUseCaseProvider, featureToggleRepositoryProvider);
  }

  /**
   * This needs no factory instance. Each call constructs a fresh use case from the given values.
   */
  public static GetNotificationSettingsSectionsUseCase newInstance(GetNetworkUseCase getNetworkUseCase,
      GetGroupTypesUseCase getGroupTypesUseCase, FeatureToggleRepositoryCo featureToggleRepository) {
    return new GetNotificationSettingsSectionsUseCase(getNetworkUseCase, getGroupTypesUseCase, featureToggleRepository);
  }
}
