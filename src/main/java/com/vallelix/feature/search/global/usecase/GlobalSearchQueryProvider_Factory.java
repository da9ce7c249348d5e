/*
 * Supplies GlobalSearchQueryProvider objects through the Factory interface, with no dependencies
 * to resolve, and returns a new provider object from every get() call.
 */
package com.vallelix.feature.search.global.usecase;

import dagger.internal.Factory;

public final class GlobalSearchQueryProvider_Factory implements Factory<GlobalSearchQueryProvider> {
  @Override
  public GlobalSearchQueryProvider get() {
    return newInstance();
  }

  public static GlobalSearchQueryProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalSearchQueryProvider newInstance() {
    return new GlobalSearchQueryProvider();
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, so the single factory
   * is built lazily and exactly once without any locking.
   */
  private static final class InstanceHolder {
    @SuppressWarnings("checkstyle:StaticFinalVisibility")
    private static final GlobalSearchQueryProvider_Factory INSTANCE = new GlobalSearchQueryProvider_Factory();
  }
}
