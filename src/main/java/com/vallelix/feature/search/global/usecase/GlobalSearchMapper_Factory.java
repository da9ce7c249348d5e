/*
 * Supplies GlobalSearchMapper objects through the Factory interface: one shared factory instance,
 * reached through create(), builds a new mapper with the no-argument constructor on every get()
 * call.
 */
package com.vallelix.feature.search.global.usecase;

import dagger.internal.Factory;

public final class GlobalSearchMapper_Factory implements Factory<GlobalSearchMapper> {
  @Override
  public GlobalSearchMapper get() {
    return newInstance();
  }

  public static GlobalSearchMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalSearchMapper newInstance() {
    return new GlobalSearchMapper();
  }

  private static final class InstanceHolder {
    @SuppressWarnings("checkstyle:StaticFinalVisibility")
    private static final GlobalSearchMapper_Factory INSTANCE = new GlobalSearchMapper_Factory();
  }
}
