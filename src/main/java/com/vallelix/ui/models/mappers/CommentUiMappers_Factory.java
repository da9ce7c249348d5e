/*
 * Supplies CommentUiMappers to a Dagger graph. It holds a StringProvider source and a
 * CommonMappers source, and on every get() it pulls one value from each and hands them to the
 * CommentUiMappers constructor.
 */
package com.vallelix.ui.models.mappers;

import com.vallelix.usecase.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentUiMappers_Factory implements Factory<CommentUiMappers> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<CommonMappers> commonMappersProvider;

  public CommentUiMappers_Factory(Provider<StringProvider> stringProvider,
      Provider<CommonMappers> commonMappersProvider) {
    this.stringProvider = stringProvider;
    this.commonMappersProvider = commonMappersProvider;
  }

  @Override
  public CommentUiMappers get() {
    return newInstance(stringProvider.get(), commonMappersProvider.get());
  }

  /**
   * create and the public constructor are interchangeable, while newInstance skips providers for
   * callers that already hold both dependencies.
   */
  public static CommentUiMappers_Factory create(Provider<StringProvider> stringProvider,
      Provider<CommonMappers> commonMappersProvider) {
    return new CommentUiMappers_Factory(stringProvider, commonMappersProvider);
  }

  public static CommentUiMappers newInstance(StringProvider stringProvider,
      CommonMappers commonMappers) {
    return new CommentUiMappers(stringProvider, commonMappers);
  }
}
