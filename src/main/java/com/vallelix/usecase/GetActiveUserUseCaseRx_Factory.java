/*
 * Builds GetActiveUserUseCaseRx from a GetUserUseCase provider. This is the plain GetUserUseCase,
 * not the Co variant that the matching factory uses.
 */
package com.vallelix.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActiveUserUseCaseRx_Factory implements Factory<GetActiveUserUseCaseRx> {
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  public GetActiveUserUseCaseRx_Factory(Provider<GetUserUseCase> getUserUseCaseProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public GetActiveUserUseCaseRx get() {
    // get() asks the provider once per call and hands the result straight to newInstance.
    return newInstance(getUserUseCaseProvider.get());
  }

  public static GetActiveUserUseCaseRx_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    return new GetActiveUserUseCaseRx_Factory(getUserUseCaseProvider);
  }

  public static GetActiveUserUseCaseRx newInstance(GetUserUseCase getUserUseCase) {
    return new GetActiveUserUseCaseRx(getUserUseCase);
  }
}
