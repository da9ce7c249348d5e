/*
 * Creates MoreMenuUiMappers from a single StringProvider. get() asks the provider for its current
 * value and builds a new mapper with it, while create and newInstance offer provider-based and
 * direct construction.
 */
package com.vallelix.ui.models.mappers;

import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreMenuUiMappers_Factory implements Factory<MoreMenuUiMappers> {
  private final Provider<StringProvider> stringProvider;

  public MoreMenuUiMappers_Factory(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public MoreMenuUiMappers get() {
    return newInstance(stringProvider.get());
  }

  public static MoreMenuUiMappers_Factory create(Provider<StringProvider> stringProvider) {
    return new MoreMenuUiMappers_Factory(stringProvider);
  }

  public static MoreMenuUiMappers newInstance(StringProvider stringProvider) {
    return new MoreMenuUiMappers(stringProvider);
  }
}
