/*
 * Builds FilesListViewModel instances for Dagger from six providers: the interactor, two RxJava
 * schedulers, shared storage utilities, a string provider and a date utility. The providers are
 * stored once at construction. get reads one value from each and forwards them, in order, to the
 * static newInstance, which invokes the view-model constructor.
 */
package com.vallelix.feature.file.list;

import com.vallelix.usecase.FilesStringProvider;
import com.vallelix.util.DateUtil;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FilesListViewModel_Factory implements Factory<FilesListViewModel> {
  private final Provider<FilesListInteractor> interactorProvider;

  // Two providers share the type Provider<Scheduler>, so only their positions in the constructor,
  // get, create and newInstance tell the UI scheduler from the computation one; swapping them
  // would still compile.
  private final Provider<Scheduler> uischedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<FilesStringProvider> filesStringProvider;

  private final Provider<DateUtil> dateUtilProvider;

  public FilesListViewModel_Factory(Provider<FilesListInteractor> interactorProvider,
      Provider<Scheduler> uischedulerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<FilesStringProvider> filesStringProvider, Provider<DateUtil> dateUtilProvider) {
    this.interactorProvider = interactorProvider;
    this.uischedulerProvider = uischedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.filesStringProvider = filesStringProvider;
    this.dateUtilProvider = dateUtilProvider;
  }

  @Override
  public FilesListViewModel get() {
    // Each call asks all six providers afresh and returns a new view model; no instance is kept
    // here.
    return newInstance(interactorProvider.get(), uischedulerProvider.get(), computationSchedulerProvider.get(), sharedStorageUtilsProvider.get(), filesStringProvider.get(), dateUtilProvider.get());
  }

  public static FilesListViewModel_Factory create(
      Provider<FilesListInteractor> interactorProvider,
      Provider<Scheduler> uischedulerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<FilesStringProvider> filesStringProvider, Provider<DateUtil> dateUtilProvider) {
    return new FilesListViewModel_Factory(interactorProvider, uischedulerProvider, computationSchedulerProvider, sharedStorageUtilsProvider, filesStringProvider, dateUtilProvider);
  }

  // Static so a view model can be built from values already in hand, without going through
  // providers.
  public static FilesListViewModel newInstance(FilesListInteractor interactor, Scheduler uischeduler,
      Scheduler computationScheduler, SharedStorageUtils sharedStorageUtils,
      FilesStringProvider filesStringProvider, DateUtil dateUtil) {
    return new FilesListViewModel(interactor, uischeduler, computationScheduler, sharedStorageUtils, filesStringProvider, dateUtil);
  }
}
