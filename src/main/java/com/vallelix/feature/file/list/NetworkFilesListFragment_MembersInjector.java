/*
 * Fills the three @Inject fields of NetworkFilesListFragment for Dagger: shared storage utilities,
 * the view-model factory and the database handler. injectMembers reads each provider once per call
 * and writes the value straight into the fragment field through a static inject method. Because of
 * these direct writes, the fields must stay non-private for this class to compile. The fragment
 * starts this injection from onViewCreated.
 */
package com.vallelix.feature.file.list;

import androidx.lifecycle.ViewModelProvider;

import com.vallelix.storage.IDBHandler;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkFilesListFragment_MembersInjector implements MembersInjector<NetworkFilesListFragment> {
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public NetworkFilesListFragment_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  public static MembersInjector<NetworkFilesListFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    return new NetworkFilesListFragment_MembersInjector(sharedStorageUtilsProvider, viewModelsFactoryProvider, dbHandlerProvider);
  }

  @Override
  public void injectMembers(NetworkFilesListFragment instance) {
    // All three fields are set before the fragment reads any of them, because onViewCreated uses
    // them only after its inject call returns.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
    injectDbHandler(instance, dbHandlerProvider.get());
  }

  public static void injectSharedStorageUtils(NetworkFilesListFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectViewModelsFactory(NetworkFilesListFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    // A direct field write with no null check, so a null from the provider reaches the fragment
    // unchanged.
    instance.viewModelsFactory = viewModelsFactory;
  }

  public static void injectDbHandler(NetworkFilesListFragment instance, IDBHandler dbHandler) {
    instance.dbHandler = dbHandler;
  }
}
