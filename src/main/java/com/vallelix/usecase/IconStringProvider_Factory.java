/*
 * Dagger factory for IconStringProvider, whose only dependency is an Android Context; get reads
 * the context provider and constructs a new IconStringProvider each time.
 */
package com.vallelix.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IconStringProvider_Factory implements Factory<IconStringProvider> {
  // Which Context is supplied depends on the binding, not on this factory.
  private final Provider<Context> contextProvider;

  public IconStringProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IconStringProvider get() {
    return newInstance(contextProvider.get());
  }

  public static IconStringProvider_Factory create(Provider<Context> contextProvider) {
    return new IconStringProvider_Factory(contextProvider);
  }

  public static IconStringProvider newInstance(Context context) {
    return new IconStringProvider(context);
  }
}
