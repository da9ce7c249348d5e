/*
 * Makes TrackingConsentMapper instances from a Context provider. get() fetches the Context at call
 * time and constructs a new mapper, create wraps a provider, and newInstance builds one from a
 * Context already in hand.
 */
package com.vallelix.ui.models.mappers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingConsentMapper_Factory implements Factory<TrackingConsentMapper> {
  private final Provider<Context> contextProvider;

  public TrackingConsentMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingConsentMapper get() {
    return newInstance(contextProvider.get());
  }

  public static TrackingConsentMapper_Factory create(Provider<Context> contextProvider) {
    return new TrackingConsentMapper_Factory(contextProvider);
  }

  public static TrackingConsentMapper newInstance(Context context) {
    return new TrackingConsentMapper(context);
  }
}
