/*
 * Builds GetActiveUserUseCaseCo on demand from a GetUserUseCaseCo provider, with newInstance as
 * the path for an already-resolved dependency.
 */
package com.vallelix.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActiveUserUseCaseCo_Factory implements Factory<GetActiveUserUseCaseCo> {
  private final Provider<GetUserUseCaseCo> getUserUseCaseProvider;

  public GetActiveUserUseCaseCo_Factory(Provider<GetUserUseCaseCo> getUserUseCaseProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public GetActiveUserUseCaseCo get() {
    // The dependency is fetched lazily on each get(), so any scoping is left to the provider.
    return newInstance(getUserUseCaseProvider.get());
  }

  public static GetActiveUserUseCaseCo_Factory create(
      Provider<GetUserUseCaseCo> getUserUseCaseProvider) {
    return new GetActiveUserUseCaseCo_Factory(getUserUseCaseProvider);
  }

  public static GetActiveUserUseCaseCo newInstance(GetUserUseCaseCo getUserUseCase) {
    return new GetActiveUserUseCaseCo(getUserUseCase);
  }
}
