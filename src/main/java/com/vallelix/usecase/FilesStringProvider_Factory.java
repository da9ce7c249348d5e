/*
 * Builds FilesStringProvider objects from an Android Context that its provider resolves on each
 * get() call.
 */
package com.vallelix.usecase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesStringProvider_Factory implements Factory<FilesStringProvider> {
  private final Provider<Context> contextProvider;

  public FilesStringProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FilesStringProvider get() {
    // The provider decides which Context is returned, so the factory passes on whatever that
    // binding yields.
    return newInstance(contextProvider.get());
  }

  public static FilesStringProvider_Factory create(Provider<Context> contextProvider) {
    return new FilesStringProvider_Factory(contextProvider);
  }

  public static FilesStringProvider newInstance(Context context) {
    return new FilesStringProvider(context);
  }
}
