/*
 * Supplies FetchCustomPageUseCase objects to Dagger by resolving a CustomPageService from its
 * provider each time get() is called. The static create and newInstance methods let callers build
 * the factory from a provider, or the use case from a service they already hold.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.CustomPageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchCustomPageUseCase_Factory implements Factory<FetchCustomPageUseCase> {
  private final Provider<CustomPageService> customPageServiceProvider;

  public FetchCustomPageUseCase_Factory(Provider<CustomPageService> customPageServiceProvider) {
    this.customPageServiceProvider = customPageServiceProvider;
  }

  @Override
  public FetchCustomPageUseCase get() {
    // The service is resolved only here, at get() time, and not when the factory is built.
    return newInstance(customPageServiceProvider.get());
  }

  public static FetchCustomPageUseCase_Factory create(
      Provider<CustomPageService> customPageServiceProvider) {
    return new FetchCustomPageUseCase_Factory(customPageServiceProvider);
  }

  public static FetchCustomPageUseCase newInstance(CustomPageService customPageService) {
    return new FetchCustomPageUseCase(customPageService);
  }
}
