/*
 * Supplies SelectTagsViewModel instances built from a SelectTagsInteractor and a shared storage
 * helper. get fetches both from their Providers and calls newInstance, so each call yields a new
 * view model. When the interactor Provider is a SelectTagsInteractor_Factory, each view model also
 * gets its own new interactor.
 */
package com.vallelix.feature.tasks.tags;

import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectTagsViewModel_Factory implements Factory<SelectTagsViewModel> {
  private final Provider<SelectTagsInteractor> interactorProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public SelectTagsViewModel_Factory(Provider<SelectTagsInteractor> interactorProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.interactorProvider = interactorProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  @Override
  public SelectTagsViewModel get() {
    // The interactor is fetched before the storage helper; a throw from either Provider means no
    // view model is made.
    return newInstance(interactorProvider.get(), sharedStorageUtilsProvider.get());
  }

  public static SelectTagsViewModel_Factory create(
      Provider<SelectTagsInteractor> interactorProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new SelectTagsViewModel_Factory(interactorProvider, sharedStorageUtilsProvider);
  }

  public static SelectTagsViewModel newInstance(SelectTagsInteractor interactor,
      SharedStorageUtils sharedStorageUtils) {
    return new SelectTagsViewModel(interactor, sharedStorageUtils);
  }
}
