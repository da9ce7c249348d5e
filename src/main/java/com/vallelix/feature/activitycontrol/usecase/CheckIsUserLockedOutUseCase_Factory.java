/*
 * Dagger factory that assembles CheckIsUserLockedOutUseCase from four dependencies: a
 * NetworkRepositoryCo, a UserRepository, a FeatureToggleRepositoryCo and a LockoutRepository.
 * create stores the four providers in a new factory, get() resolves each provider once per call
 * and passes the values on, and newInstance calls the use case constructor.
 */
package com.vallelix.feature.activitycontrol.usecase;

import com.vallelix.feature.activitycontrol.LockoutRepository;
import com.vallelix.storage.repository.UserRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.storage.repository.network.NetworkRepositoryCo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckIsUserLockedOutUseCase_Factory implements Factory<CheckIsUserLockedOutUseCase> {
  /**
   * Holds the provider for the NetworkRepositoryCo dependency, which get() passes to newInstance
   * as the first argument.
   */
  private final Provider<NetworkRepositoryCo> networkRepositoryRxProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider;

  private final Provider<LockoutRepository> lockoutRepositoryProvider;

  public CheckIsUserLockedOutUseCase_Factory(
      Provider<NetworkRepositoryCo> networkRepositoryRxProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    this.networkRepositoryRxProvider = networkRepositoryRxProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.lockoutRepositoryProvider = lockoutRepositoryProvider;
  }

  /**
   * Resolves the four providers in constructor order and returns a new use case, so each call
   * yields a separate instance.
   */
  @Override
  public CheckIsUserLockedOutUseCase get() {
    return newInstance(networkRepositoryRxProvider.get(), userRepositoryProvider.get(), featureToggleRepositoryProvider.get(), lockoutRepositoryProvider.get());
  }

  public static CheckIsUserLockedOutUseCase_Factory create(
      Provider<NetworkRepositoryCo> networkRepositoryRxProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureToggleRepositoryCo> featureToggleRepositoryProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    return new CheckIsUserLockedOutUseCase_Factory(networkRepositoryRxProvider, userRepositoryProvider, featureToggleRepositoryProvider, lockoutRepositoryProvider);
  }

  /**
   * Arguments are positional and go straight to the constructor; the two repository-style
   * parameters of different types cannot be swapped by mistake, but their order must match the
   * constructor's signature.
   */
  public static CheckIsUserLockedOutUseCase newInstance(
      NetworkRepositoryCo networkRepositoryRx, UserRepository userRepository,
      FeatureToggleRepositoryCo featureToggleRepository, LockoutRepository lockoutRepository) {
    return new CheckIsUserLockedOutUseCase(networkRepositoryRx, userRepository, featureToggleRepository, lockoutRepository);
  }
}
