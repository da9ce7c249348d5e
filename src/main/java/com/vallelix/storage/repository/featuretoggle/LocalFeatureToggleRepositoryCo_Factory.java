/*
 * Dagger factory for LocalFeatureToggleRepositoryCo, which is built from an Android Context, a
 * Gson instance and an Environment. The constructor and create() only keep the three providers,
 * and nothing is resolved before get(). get() then takes one value from each provider and passes
 * them to newInstance. Every get() call yields a new repository object.
 */
package com.vallelix.storage.repository.featuretoggle;

import android.content.Context;

import com.google.gson.Gson;
import com.vallelix.Environment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalFeatureToggleRepositoryCo_Factory implements Factory<LocalFeatureToggleRepositoryCo> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Environment> environmentProvider;

  public LocalFeatureToggleRepositoryCo_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<Environment> environmentProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public LocalFeatureToggleRepositoryCo get() {
    // The values are passed in constructor order (context, Gson, environment), so the provider
    // order must match.
    return newInstance(contextProvider.get(), gsonProvider.get(), environmentProvider.get());
  }

  public static LocalFeatureToggleRepositoryCo_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<Environment> environmentProvider) {
    return new LocalFeatureToggleRepositoryCo_Factory(contextProvider, gsonProvider, environmentProvider);
  }

  public static LocalFeatureToggleRepositoryCo newInstance(Context context, Gson gson,
      Environment environment) {
    return new LocalFeatureToggleRepositoryCo(context, gson, environment);
  }
}
