/*
 * Supplies TimelineUiMessageMappers, which need a Context, a StringProvider and CommonMappers. The
 * three providers are stored at construction, and each get() resolves them in that order and
 * passes the values to newInstance, which calls the constructor with the same argument order.
 */
package com.vallelix.ui.models.mappers;

import android.content.Context;

import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimelineUiMessageMappers_Factory implements Factory<TimelineUiMessageMappers> {
  private final Provider<Context> contextProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<CommonMappers> commonMappersProvider;

  public TimelineUiMessageMappers_Factory(Provider<Context> contextProvider,
      Provider<StringProvider> stringProvider, Provider<CommonMappers> commonMappersProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.commonMappersProvider = commonMappersProvider;
  }

  @Override
  public TimelineUiMessageMappers get() {
    // All three providers are queried on every call, so nothing is cached and each call returns a
    // new mapper.
    return newInstance(contextProvider.get(), stringProvider.get(), commonMappersProvider.get());
  }

  public static TimelineUiMessageMappers_Factory create(Provider<Context> contextProvider,
      Provider<StringProvider> stringProvider, Provider<CommonMappers> commonMappersProvider) {
    return new TimelineUiMessageMappers_Factory(contextProvider, stringProvider, commonMappersProvider);
  }

  public static TimelineUiMessageMappers newInstance(Context context, StringProvider stringProvider,
      CommonMappers commonMappers) {
    return new TimelineUiMessageMappers(context, stringProvider, commonMappers);
  }
}
