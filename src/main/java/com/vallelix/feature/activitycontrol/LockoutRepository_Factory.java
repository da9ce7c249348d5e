/*
 * Dagger factory for LockoutRepository, which needs no dependencies; one shared factory instance,
 * created lazily by InstanceHolder, builds a new repository on each get() call.
 */
package com.vallelix.feature.activitycontrol;

import dagger.internal.Factory;

public final class LockoutRepository_Factory implements Factory<LockoutRepository> {
  @Override
  public LockoutRepository get() {
    return newInstance();
  }

  public static LockoutRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LockoutRepository newInstance() {
    return new LockoutRepository();
  }

  private static final class InstanceHolder {
    private static final LockoutRepository_Factory INSTANCE = new LockoutRepository_Factory();
  }
}
