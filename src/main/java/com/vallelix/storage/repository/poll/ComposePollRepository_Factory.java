/*
 * Supplies ComposePollRepository objects through Dagger's Factory interface; one shared factory
 * serves every caller, and each get call constructs a new repository.
 */
package com.vallelix.storage.repository.poll;

import dagger.internal.Factory;

public final class ComposePollRepository_Factory implements Factory<ComposePollRepository> {
  @Override
  public ComposePollRepository get() {
    return newInstance();
  }

  public static ComposePollRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ComposePollRepository newInstance() {
    return new ComposePollRepository();
  }

  /**
   * The shared factory is built only when create first touches this holder, and JVM class
   * initialization guarantees a single instance.
   */
  private static final class InstanceHolder {
    private static final ComposePollRepository_Factory INSTANCE = new ComposePollRepository_Factory();
  }
}
