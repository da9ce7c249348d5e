/*
 * Dagger factory for GetActivityControlUseCase, fed by an ActivityControlService provider and a
 * LockoutRepository provider. get() resolves both providers and hands the values to newInstance,
 * which calls the constructor.
 */
package com.vallelix.feature.activitycontrol.usecase;

import com.vallelix.api.webservice.ActivityControlService;
import com.vallelix.feature.activitycontrol.LockoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActivityControlUseCase_Factory implements Factory<GetActivityControlUseCase> {
  private final Provider<ActivityControlService> activityControlServiceProvider;

  private final Provider<LockoutRepository> lockoutRepositoryProvider;

  public GetActivityControlUseCase_Factory(
      Provider<ActivityControlService> activityControlServiceProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    this.activityControlServiceProvider = activityControlServiceProvider;
    this.lockoutRepositoryProvider = lockoutRepositoryProvider;
  }

  /**
   * A new use case is constructed on every call, built from whatever the two providers return at
   * that moment.
   */
  @Override
  public GetActivityControlUseCase get() {
    return newInstance(activityControlServiceProvider.get(), lockoutRepositoryProvider.get());
  }

  public static GetActivityControlUseCase_Factory create(
      Provider<ActivityControlService> activityControlServiceProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    return new GetActivityControlUseCase_Factory(activityControlServiceProvider, lockoutRepositoryProvider);
  }

  public static GetActivityControlUseCase newInstance(ActivityControlService activityControlService,
      LockoutRepository lockoutRepository) {
    return new GetActivityControlUseCase(activityControlService, lockoutRepository);
  }
}
