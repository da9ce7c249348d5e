/*
 * Produces MixpanelAnalyticsImpl for Dagger from four providers: an Environment, a
 * MixpanelContext, an Android Context and SharedStorageUtils. create and the constructor only
 * store the providers. Each get call resolves all four, left to right in argument order, and
 * passes the values to newInstance, which calls the constructor in that same order.
 */
package com.vallelix.usecase.kvi;

import android.content.Context;

import com.vallelix.Environment;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MixpanelAnalyticsImpl_Factory implements Factory<MixpanelAnalyticsImpl> {
  private final Provider<Environment> environmentProvider;

  private final Provider<MixpanelContext> mixpanelContextProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public MixpanelAnalyticsImpl_Factory(Provider<Environment> environmentProvider,
      Provider<MixpanelContext> mixpanelContextProvider, Provider<Context> contextProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.environmentProvider = environmentProvider;
    this.mixpanelContextProvider = mixpanelContextProvider;
    this.contextProvider = contextProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  @Override
  public MixpanelAnalyticsImpl get() {
    // The argument order here must match newInstance. All four parameter types differ, so a
    // reordering fails to compile rather than silently swapping dependencies.
    return newInstance(environmentProvider.get(), mixpanelContextProvider.get(), contextProvider.get(), sharedStorageUtilsProvider.get());
  }

  public static MixpanelAnalyticsImpl_Factory create(Provider<Environment> environmentProvider,
      Provider<MixpanelContext> mixpanelContextProvider, Provider<Context> contextProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new MixpanelAnalyticsImpl_Factory(environmentProvider, mixpanelContextProvider, contextProvider, sharedStorageUtilsProvider);
  }

  public static MixpanelAnalyticsImpl newInstance(Environment environment,
      MixpanelContext mixpanelContext, Context context,
      SharedStorageUtils sharedStorageUtils) {
    return new MixpanelAnalyticsImpl(environment, mixpanelContext, context, sharedStorageUtils);
  }
}
