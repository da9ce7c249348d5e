/*
 * Produces EditHistoryUiMappers from an Android Context and a CommonMappers instance. It reads
 * both providers anew on every get() and passes them straight to the constructor.
 */
package com.vallelix.ui.models.mappers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditHistoryUiMappers_Factory implements Factory<EditHistoryUiMappers> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonMappers> commonMappersProvider;

  public EditHistoryUiMappers_Factory(Provider<Context> contextProvider,
      Provider<CommonMappers> commonMappersProvider) {
    this.contextProvider = contextProvider;
    this.commonMappersProvider = commonMappersProvider;
  }

  @Override
  public EditHistoryUiMappers get() {
    return newInstance(contextProvider.get(), commonMappersProvider.get());
  }

  public static EditHistoryUiMappers_Factory create(Provider<Context> contextProvider,
      Provider<CommonMappers> commonMappersProvider) {
    return new EditHistoryUiMappers_Factory(contextProvider, commonMappersProvider);
  }

  /**
   * This is the direct construction path, used when both the Context and the CommonMappers are
   * already at hand, so no provider is involved.
   */
  public static EditHistoryUiMappers newInstance(Context context, CommonMappers commonMappers) {
    return new EditHistoryUiMappers(context, commonMappers);
  }
}
