/*
 * Creates PrivacySettingsViewModel objects from one interactor provider. get resolves the
 * interactor and passes it to newInstance, and create wraps the provider in a new factory.
 */
package com.vallelix.feature.settings.privacy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacySettingsViewModel_Factory implements Factory<PrivacySettingsViewModel> {
  private final Provider<PrivacySettingsInteractor> interactorProvider;

  public PrivacySettingsViewModel_Factory(Provider<PrivacySettingsInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PrivacySettingsViewModel get() {
    // A new view model is built on every call. Whether calls share one interactor is up to the
    // provider passed in.
    return newInstance(interactorProvider.get());
  }

  public static PrivacySettingsViewModel_Factory create(
      Provider<PrivacySettingsInteractor> interactorProvider) {
    return new PrivacySettingsViewModel_Factory(interactorProvider);
  }

  public static PrivacySettingsViewModel newInstance(PrivacySettingsInteractor interactor) {
    return new PrivacySettingsViewModel(interactor);
  }
}
