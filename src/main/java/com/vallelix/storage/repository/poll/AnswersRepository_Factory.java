/*
 * Supplies AnswersRepository objects through Dagger's Factory interface; one shared factory serves
 * every caller, and each get call builds a new repository.
 */
package com.vallelix.storage.repository.poll;

import dagger.internal.Factory;

public final class AnswersRepository_Factory implements Factory<AnswersRepository> {
  @Override
  public AnswersRepository get() {
    return newInstance();
  }

  public static AnswersRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnswersRepository newInstance() {
    return new AnswersRepository();
  }

  /**
   * The holder class delays creating the shared factory until create first reads it, and JVM class
   * initialization runs that creation only once.
   */
  private static final class InstanceHolder {
    private static final AnswersRepository_Factory INSTANCE = new AnswersRepository_Factory();
  }
}
