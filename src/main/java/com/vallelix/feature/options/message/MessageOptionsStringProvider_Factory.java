/*
 * Supplies MessageOptionsStringProvider instances to Dagger, each wrapping the Android Context
 * that the stored provider returns when get is called. create and the constructor only keep the
 * provider, and newInstance builds a string provider straight from a Context already in hand.
 */
package com.vallelix.feature.options.message;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageOptionsStringProvider_Factory implements Factory<MessageOptionsStringProvider> {
  private final Provider<Context> contextProvider;

  public MessageOptionsStringProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageOptionsStringProvider get() {
    return newInstance(contextProvider.get());
  }

  public static MessageOptionsStringProvider_Factory create(Provider<Context> contextProvider) {
    return new MessageOptionsStringProvider_Factory(contextProvider);
  }

  public static MessageOptionsStringProvider newInstance(Context context) {
    return new MessageOptionsStringProvider(context);
  }
}
