/*
 * Supplies DownloadFileUseCaseCo objects to Dagger. Each get() takes an Android Context, a
 * SharedStorageUtils and a CheckIsInternalUrlUseCase from the stored providers and hands them to
 * newInstance, which builds a new use case. create() only wraps the three providers in a new
 * factory. Whether the dependencies are shared between use cases depends on how their providers
 * are bound.
 */
package com.vallelix.usecase;

import android.content.Context;

import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadFileUseCaseCo_Factory implements Factory<DownloadFileUseCaseCo> {
  /**
   * The factory keeps only the provider, not a Context. A Context is obtained from the provider on
   * each get() and passed straight to the use case.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<CheckIsInternalUrlUseCase> checkIsInternalUrlUseCaseProvider;

  public DownloadFileUseCaseCo_Factory(Provider<Context> contextProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<CheckIsInternalUrlUseCase> checkIsInternalUrlUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.checkIsInternalUrlUseCaseProvider = checkIsInternalUrlUseCaseProvider;
  }

  @Override
  public DownloadFileUseCaseCo get() {
    return newInstance(contextProvider.get(), sharedStorageUtilsProvider.get(), checkIsInternalUrlUseCaseProvider.get());
  }

  public static DownloadFileUseCaseCo_Factory create(Provider<Context> contextProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<CheckIsInternalUrlUseCase> checkIsInternalUrlUseCaseProvider) {
    return new DownloadFileUseCaseCo_Factory(contextProvider, sharedStorageUtilsProvider, checkIsInternalUrlUseCaseProvider);
  }

  public static DownloadFileUseCaseCo newInstance(Context context,
      SharedStorageUtils sharedStorageUtils,
      CheckIsInternalUrlUseCase checkIsInternalUrlUseCase) {
    return new DownloadFileUseCaseCo(context, sharedStorageUtils, checkIsInternalUrlUseCase);
  }
}
