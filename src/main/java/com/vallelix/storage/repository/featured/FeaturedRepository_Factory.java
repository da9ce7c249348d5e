/*
 * Supplies FeaturedRepository objects to Dagger through one shared factory instance. The instance
 * sits in a holder class that Java initializes on first use of create(). Each get() builds a new
 * repository that needs no dependencies.
 */
package com.vallelix.storage.repository.featured;

import dagger.internal.Factory;

public final class FeaturedRepository_Factory implements Factory<FeaturedRepository> {
  @Override
  public FeaturedRepository get() {
    return newInstance();
  }

  public static FeaturedRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeaturedRepository newInstance() {
    return new FeaturedRepository();
  }

  private static final class InstanceHolder {
    private static final FeaturedRepository_Factory INSTANCE = new FeaturedRepository_Factory();
  }
}
