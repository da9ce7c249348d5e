/*
 * Produces a TaskService for the injector by routing a Retrofit from its provider through
 * NetworkModule.provideTaskService. create and the constructor just keep references; the work
 * happens on each get, with no caching in this class.
 */
package com.vallelix.dagger.modules;

import com.vallelix.api.webservice.TaskService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTaskServiceFactory implements Factory<TaskService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTaskServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaskService get() {
    // The provider is asked on every call; whether the same Retrofit comes back depends on how
    // that provider is bound.
    return provideTaskService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideTaskServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTaskServiceFactory(module, retrofitProvider);
  }

  public static TaskService provideTaskService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideTaskService(retrofit));
  }
}
