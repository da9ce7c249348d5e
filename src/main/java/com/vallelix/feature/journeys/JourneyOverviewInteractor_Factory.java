/*
 * Supplies JourneyOverviewInteractor objects, which need no dependencies: create() always returns
 * one shared factory, while get() and newInstance() build a new interactor on every call.
 */
package com.vallelix.feature.journeys;

import dagger.internal.Factory;

public final class JourneyOverviewInteractor_Factory implements Factory<JourneyOverviewInteractor> {
  @Override
  public JourneyOverviewInteractor get() {
    return newInstance();
  }

  public static JourneyOverviewInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JourneyOverviewInteractor newInstance() {
    return new JourneyOverviewInteractor();
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the shared factory is created
   * once, lazily, even under concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final JourneyOverviewInteractor_Factory INSTANCE = new JourneyOverviewInteractor_Factory();
  }
}
