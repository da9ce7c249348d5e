/*
 * Builds TaskSortAndFilterViewModel instances from an interactor and a shared storage helper. The
 * two Providers are stored at construction. Every get call fetches from both and passes the
 * results to newInstance, which calls the constructor; newInstance can also be called directly
 * with objects already in hand.
 */
package com.vallelix.feature.tasks.sorting;

import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskSortAndFilterViewModel_Factory implements Factory<TaskSortAndFilterViewModel> {
  private final Provider<TaskSortAndFilterInteractor> interactorProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public TaskSortAndFilterViewModel_Factory(
      Provider<TaskSortAndFilterInteractor> interactorProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.interactorProvider = interactorProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  @Override
  public TaskSortAndFilterViewModel get() {
    // A new view model is built on every call, since nothing here caches it; the interactor is
    // fetched before the storage helper.
    return newInstance(interactorProvider.get(), sharedStorageUtilsProvider.get());
  }

  public static TaskSortAndFilterViewModel_Factory create(
      Provider<TaskSortAndFilterInteractor> interactorProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new TaskSortAndFilterViewModel_Factory(interactorProvider, sharedStorageUtilsProvider);
  }

  public static TaskSortAndFilterViewModel newInstance(TaskSortAndFilterInteractor interactor,
      SharedStorageUtils sharedStorageUtils) {
    return new TaskSortAndFilterViewModel(interactor, sharedStorageUtils);
  }
}
