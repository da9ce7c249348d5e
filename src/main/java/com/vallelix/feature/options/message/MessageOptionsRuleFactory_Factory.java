/*
 * Supplies MessageOptionsRuleFactory objects, which take no dependencies, to Dagger. create
 * returns one shared factory held in InstanceHolder, which the JVM initialises on first use. Even
 * so, each get still builds a new MessageOptionsRuleFactory.
 */
package com.vallelix.feature.options.message;

import dagger.internal.Factory;

public final class MessageOptionsRuleFactory_Factory implements Factory<MessageOptionsRuleFactory> {
  @Override
  public MessageOptionsRuleFactory get() {
    return newInstance();
  }

  public static MessageOptionsRuleFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageOptionsRuleFactory newInstance() {
    return new MessageOptionsRuleFactory();
  }

  private static final class InstanceHolder {
    private static final MessageOptionsRuleFactory_Factory INSTANCE = new MessageOptionsRuleFactory_Factory();
  }
}
