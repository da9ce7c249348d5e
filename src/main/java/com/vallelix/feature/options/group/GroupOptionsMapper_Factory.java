/*
 * Supplies GroupOptionsMapper instances to Dagger, each built around a GroupOptionsStringProvider
 * taken from the stored provider. get defers to the static newInstance. Other callers can use
 * newInstance directly to build a mapper from an existing string provider without going through a
 * Provider.
 */
package com.vallelix.feature.options.group;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupOptionsMapper_Factory implements Factory<GroupOptionsMapper> {
  private final Provider<GroupOptionsStringProvider> groupOptionStringProvider;

  public GroupOptionsMapper_Factory(Provider<GroupOptionsStringProvider> groupOptionStringProvider) {
    this.groupOptionStringProvider = groupOptionStringProvider;
  }

  @Override
  public GroupOptionsMapper get() {
    return newInstance(groupOptionStringProvider.get());
  }

  public static GroupOptionsMapper_Factory create(
      Provider<GroupOptionsStringProvider> groupOptionStringProvider) {
    return new GroupOptionsMapper_Factory(groupOptionStringProvider);
  }

  public static GroupOptionsMapper newInstance(GroupOptionsStringProvider groupOptionStringProvider) {
    return new GroupOptionsMapper(groupOptionStringProvider);
  }
}
