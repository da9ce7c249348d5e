/*
 * Builds AcceptPrivacyStatementUseCase instances by pulling a network repository, a database
 * handler and shared storage utilities from three providers and passing them to the use case
 * constructor. There are two ways to use it. Code can keep one factory built by create and call
 * get for each instance. Or it can skip the providers and call newInstance with objects it already
 * holds.
 */
package com.vallelix.feature.legaldocuments.usecase;

import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.network.NetworkRepository;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptPrivacyStatementUseCase_Factory implements Factory<AcceptPrivacyStatementUseCase> {
  private final Provider<NetworkRepository> networkRepositoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public AcceptPrivacyStatementUseCase_Factory(
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  @Override
  public AcceptPrivacyStatementUseCase get() {
    // Each call asks every provider again, in the constructor's parameter order. So whether the
    // three dependencies are shared across instances depends on how the providers are scoped, not
    // on this factory.
    return newInstance(networkRepositoryProvider.get(), dbHandlerProvider.get(), sharedStorageUtilsProvider.get());
  }

  public static AcceptPrivacyStatementUseCase_Factory create(
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new AcceptPrivacyStatementUseCase_Factory(networkRepositoryProvider, dbHandlerProvider, sharedStorageUtilsProvider);
  }

  /**
   * Static path that skips the providers entirely. Callers must pass the three objects in this
   * order, because they go straight to the constructor by position.
   */
  public static AcceptPrivacyStatementUseCase newInstance(
      NetworkRepository networkRepository, IDBHandler dbHandler,
      SharedStorageUtils sharedStorageUtils) {
    return new AcceptPrivacyStatementUseCase(networkRepository, dbHandler, sharedStorageUtils);
  }
}
