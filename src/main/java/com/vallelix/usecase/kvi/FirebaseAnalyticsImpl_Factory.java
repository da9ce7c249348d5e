/*
 * Creates FirebaseAnalyticsImpl for Dagger. get resolves the Environment provider and then the
 * FirebaseAnalytics provider, and forwards both values to newInstance, which calls the
 * constructor. create and the constructor only store the providers, so no dependency is resolved
 * until an instance is requested.
 */
package com.vallelix.usecase.kvi;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vallelix.Environment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsImpl_Factory implements Factory<FirebaseAnalyticsImpl> {
  private final Provider<Environment> environmentProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public FirebaseAnalyticsImpl_Factory(Provider<Environment> environmentProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.environmentProvider = environmentProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseAnalyticsImpl get() {
    return newInstance(environmentProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static FirebaseAnalyticsImpl_Factory create(Provider<Environment> environmentProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FirebaseAnalyticsImpl_Factory(environmentProvider, firebaseAnalyticsProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static FirebaseAnalyticsImpl newInstance(Environment environment,
      FirebaseAnalytics firebaseAnalytics) {
    return new FirebaseAnalyticsImpl(environment, firebaseAnalytics);
  }
}
