/*
 * Dagger factory that builds AcceptActivityControlStatementUseCase from an ActivityControlService
 * and a LockoutRepository, each drawn from its own Provider. The static create wraps two providers
 * in a factory, get() resolves both providers on each call, and newInstance performs the
 * construction itself.
 */
package com.vallelix.feature.activitycontrol.usecase;

import com.vallelix.api.webservice.ActivityControlService;
import com.vallelix.feature.activitycontrol.LockoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptActivityControlStatementUseCase_Factory implements Factory<AcceptActivityControlStatementUseCase> {
  private final Provider<ActivityControlService> activityControlServiceProvider;

  private final Provider<LockoutRepository> lockoutRepositoryProvider;

  public AcceptActivityControlStatementUseCase_Factory(
      Provider<ActivityControlService> activityControlServiceProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    this.activityControlServiceProvider = activityControlServiceProvider;
    this.lockoutRepositoryProvider = lockoutRepositoryProvider;
  }

  /**
   * Each call asks both providers again and constructs a fresh use case through newInstance, so
   * this factory never caches a result.
   */
  @Override
  public AcceptActivityControlStatementUseCase get() {
    return newInstance(activityControlServiceProvider.get(), lockoutRepositoryProvider.get());
  }

  public static AcceptActivityControlStatementUseCase_Factory create(
      Provider<ActivityControlService> activityControlServiceProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    return new AcceptActivityControlStatementUseCase_Factory(activityControlServiceProvider, lockoutRepositoryProvider);
  }

  /**
   * Builds the use case directly from ready dependencies, in the order service then repository,
   * without going through any Provider.
   */
  public static AcceptActivityControlStatementUseCase newInstance(
      ActivityControlService activityControlService, LockoutRepository lockoutRepository) {
    return new AcceptActivityControlStatementUseCase(activityControlService, lockoutRepository);
  }
}
