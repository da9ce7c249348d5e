/*
 * Dagger factory for JoinGroupUseCaseCo, which combines a group repository, a database handler,
 * the VallelixService API and a coroutine dispatcher. create stores the four providers, and each
 * get call reads them all and passes them in constructor order to newInstance, giving a new use
 * case per call.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.GroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JoinGroupUseCaseCo_Factory implements Factory<JoinGroupUseCaseCo> {
  // This GroupRepository comes from storage.repository, not the storage.repository.group type that
  // JoinGroupUseCase uses.
  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  // Takes VallelixService, not the VallelixServiceCo that GetMessageRecipientsUseCase_Factory
  // uses.
  private final Provider<VallelixService> apiProvider;

  // Any CoroutineDispatcher binding is accepted, because this factory does not choose one.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public JoinGroupUseCaseCo_Factory(Provider<GroupRepository> groupRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider, Provider<VallelixService> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public JoinGroupUseCaseCo get() {
    return newInstance(groupRepositoryProvider.get(), dbHandlerProvider.get(), apiProvider.get(), dispatcherProvider.get());
  }

  public static JoinGroupUseCaseCo_Factory create(
      Provider<GroupRepository> groupRepositoryProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<VallelixService> apiProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new JoinGroupUseCaseCo_Factory(groupRepositoryProvider, dbHandlerProvider, apiProvider, dispatcherProvider);
  }

  public static JoinGroupUseCaseCo newInstance(GroupRepository groupRepository, IDBHandler dbHandler,
      VallelixService api, CoroutineDispatcher dispatcher) {
    return new JoinGroupUseCaseCo(groupRepository, dbHandler, api, dispatcher);
  }
}
