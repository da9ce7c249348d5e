/*
 * Dagger factory that builds FileRequestBodyFactory from an Android Context provider; get resolves
 * the Context on each call and passes it to newInstance, while create only wraps the provider.
 */
package com.vallelix.usecase.uploader;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileRequestBodyFactory_Factory implements Factory<FileRequestBodyFactory> {
  private final Provider<Context> contextProvider;

  public FileRequestBodyFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileRequestBodyFactory get() {
    // A new FileRequestBodyFactory is created per call, holding whatever Context the provider
    // returns.
    return newInstance(contextProvider.get());
  }

  public static FileRequestBodyFactory_Factory create(Provider<Context> contextProvider) {
    return new FileRequestBodyFactory_Factory(contextProvider);
  }

  public static FileRequestBodyFactory newInstance(Context context) {
    return new FileRequestBodyFactory(context);
  }
}
