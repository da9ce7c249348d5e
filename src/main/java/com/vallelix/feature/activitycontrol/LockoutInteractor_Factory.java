/*
 * Dagger factory that builds a LockoutInteractor from two activity-control use cases and a
 * coroutine dispatcher. create stores the three providers, and each get() takes one value from
 * each provider and passes them to newInstance, which calls the constructor. Whether those values
 * are fresh or shared depends on how the providers are scoped.
 */
package com.vallelix.feature.activitycontrol;

import com.vallelix.feature.activitycontrol.usecase.AcceptActivityControlStatementUseCase;
import com.vallelix.usecase.LoadActivityControlStatementUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LockoutInteractor_Factory implements Factory<LockoutInteractor> {
  /**
   * Providers are held instead of values, so nothing is resolved until get() is called.
   */
  private final Provider<LoadActivityControlStatementUseCase> loadActivityControlStatementUseCaseProvider;

  private final Provider<AcceptActivityControlStatementUseCase> acceptActivityControlStatementUseCaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LockoutInteractor_Factory(
      Provider<LoadActivityControlStatementUseCase> loadActivityControlStatementUseCaseProvider,
      Provider<AcceptActivityControlStatementUseCase> acceptActivityControlStatementUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.loadActivityControlStatementUseCaseProvider = loadActivityControlStatementUseCaseProvider;
    this.acceptActivityControlStatementUseCaseProvider = acceptActivityControlStatementUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LockoutInteractor get() {
    // Queries the providers in constructor order (load use case, accept use case, dispatcher) and
    // returns a new LockoutInteractor on each call.
    return newInstance(loadActivityControlStatementUseCaseProvider.get(), acceptActivityControlStatementUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static LockoutInteractor_Factory create(
      Provider<LoadActivityControlStatementUseCase> loadActivityControlStatementUseCaseProvider,
      Provider<AcceptActivityControlStatementUseCase> acceptActivityControlStatementUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LockoutInteractor_Factory(loadActivityControlStatementUseCaseProvider, acceptActivityControlStatementUseCaseProvider, dispatcherProvider);
  }

  /**
   * Builds an interactor from values already at hand, without the providers; callers must pass
   * them in the constructor's order.
   */
  public static LockoutInteractor newInstance(
      LoadActivityControlStatementUseCase loadActivityControlStatementUseCase,
      AcceptActivityControlStatementUseCase acceptActivityControlStatementUseCase,
      CoroutineDispatcher dispatcher) {
    return new LockoutInteractor(loadActivityControlStatementUseCase, acceptActivityControlStatementUseCase, dispatcher);
  }
}
