/*
 * Supplies AnalyticsWrapper to Dagger. Each get call asks a provider for a set of Analytics
 * implementations and hands that set to the wrapper's constructor through newInstance.
 */
package com.vallelix.usecase.kvi;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class AnalyticsWrapper_Factory implements Factory<AnalyticsWrapper> {
  /**
   * The set is resolved on each get call, not when the factory is built.
   */
  private final Provider<Set<Analytics>> providersProvider;

  public AnalyticsWrapper_Factory(Provider<Set<Analytics>> providersProvider) {
    this.providersProvider = providersProvider;
  }

  @Override
  public AnalyticsWrapper get() {
    return newInstance(providersProvider.get());
  }

  public static AnalyticsWrapper_Factory create(Provider<Set<Analytics>> providersProvider) {
    return new AnalyticsWrapper_Factory(providersProvider);
  }

  public static AnalyticsWrapper newInstance(Set<Analytics> providers) {
    return new AnalyticsWrapper(providers);
  }
}
