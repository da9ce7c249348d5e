/*
 * Supplies GroupOptionsStringProvider instances to Dagger, each wrapping the Android Context that
 * the stored provider returns at the moment get is called. create and the constructor only store
 * the provider, and newInstance builds one string provider directly from a given Context.
 */
package com.vallelix.feature.options.group;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupOptionsStringProvider_Factory implements Factory<GroupOptionsStringProvider> {
  private final Provider<Context> contextProvider;

  public GroupOptionsStringProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupOptionsStringProvider get() {
    return newInstance(contextProvider.get());
  }

  public static GroupOptionsStringProvider_Factory create(Provider<Context> contextProvider) {
    return new GroupOptionsStringProvider_Factory(contextProvider);
  }

  public static GroupOptionsStringProvider newInstance(Context context) {
    return new GroupOptionsStringProvider(context);
  }
}
