/*
 * Dagger factory for LockoutViewModel that combines an interactor and a UI mapper, both supplied
 * by providers.
 */
package com.vallelix.feature.activitycontrol;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockoutViewModel_Factory implements Factory<LockoutViewModel> {
  private final Provider<LockoutInteractor> interactorProvider;

  private final Provider<LockoutUiMapper> lockoutUiMapperProvider;

  public LockoutViewModel_Factory(Provider<LockoutInteractor> interactorProvider,
      Provider<LockoutUiMapper> lockoutUiMapperProvider) {
    this.interactorProvider = interactorProvider;
    this.lockoutUiMapperProvider = lockoutUiMapperProvider;
  }

  @Override
  public LockoutViewModel get() {
    // Takes one interactor and one mapper per call and builds a new view model each time; this
    // factory keeps no instance of its own.
    return newInstance(interactorProvider.get(), lockoutUiMapperProvider.get());
  }

  public static LockoutViewModel_Factory create(Provider<LockoutInteractor> interactorProvider,
      Provider<LockoutUiMapper> lockoutUiMapperProvider) {
    return new LockoutViewModel_Factory(interactorProvider, lockoutUiMapperProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static LockoutViewModel newInstance(LockoutInteractor interactor,
      LockoutUiMapper lockoutUiMapper) {
    return new LockoutViewModel(interactor, lockoutUiMapper);
  }
}
