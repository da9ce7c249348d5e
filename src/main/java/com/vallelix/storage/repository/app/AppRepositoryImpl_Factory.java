/*
 * Dagger factory that builds AppRepositoryImpl from a provider of VallelixService. get() asks the
 * provider for a service and constructs a new repository on every call.
 */
package com.vallelix.storage.repository.app;

import com.vallelix.api.webservice.VallelixService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepositoryImpl_Factory implements Factory<AppRepositoryImpl> {
  private final Provider<VallelixService> serviceProvider;

  public AppRepositoryImpl_Factory(Provider<VallelixService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AppRepositoryImpl get() {
    // Nothing is cached here, so any sharing of repositories depends on how the provider is
    // scoped.
    return newInstance(serviceProvider.get());
  }

  public static AppRepositoryImpl_Factory create(Provider<VallelixService> serviceProvider) {
    return new AppRepositoryImpl_Factory(serviceProvider);
  }

  public static AppRepositoryImpl newInstance(VallelixService service) {
    return new AppRepositoryImpl(service);
  }
}
