/*
 * Dagger factory for LocalFeatureToggleRepository. It takes the same Context, Gson and Environment
 * as the Co variant, plus an RxJava Scheduler. Its four providers are stored unresolved at
 * construction. Each get() pulls one value from every provider and constructs a new repository
 * through newInstance, which callers holding all four values may use directly.
 */
package com.vallelix.storage.repository.featuretoggle;

import android.content.Context;

import com.google.gson.Gson;
import com.vallelix.Environment;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class LocalFeatureToggleRepository_Factory implements Factory<LocalFeatureToggleRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<Scheduler> schedulerProvider;

  public LocalFeatureToggleRepository_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<Environment> environmentProvider,
      Provider<Scheduler> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LocalFeatureToggleRepository get() {
    // The order must match the constructor: context, Gson, environment, then scheduler. Each
    // provider is queried on every get(), so a provider that returns new objects gives every
    // repository its own dependencies.
    return newInstance(contextProvider.get(), gsonProvider.get(), environmentProvider.get(), schedulerProvider.get());
  }

  public static LocalFeatureToggleRepository_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<Environment> environmentProvider,
      Provider<Scheduler> schedulerProvider) {
    return new LocalFeatureToggleRepository_Factory(contextProvider, gsonProvider, environmentProvider, schedulerProvider);
  }

  public static LocalFeatureToggleRepository newInstance(Context context, Gson gson,
      Environment environment, Scheduler scheduler) {
    return new LocalFeatureToggleRepository(context, gson, environment, scheduler);
  }
}
