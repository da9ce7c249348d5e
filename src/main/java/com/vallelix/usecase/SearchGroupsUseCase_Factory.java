/*
 * Builds SearchGroupsUseCase objects for dependency injection from the main web service, two
 * distinct group repository types and a coroutine dispatcher. The type imported as GroupRepository
 * lives in the group subpackage and fills the legacy slot. The fully qualified
 * com.vallelix.storage.repository.GroupRepository fills the other slot. Each get call resolves all
 * four providers and hands them to newInstance in constructor order.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.storage.repository.group.GroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SearchGroupsUseCase_Factory implements Factory<SearchGroupsUseCase> {
  private final Provider<VallelixService> apiProvider;

  private final Provider<GroupRepository> legacyRepositoryProvider;

  /**
   * The full package name is needed because the short name GroupRepository already refers to the
   * type imported from the group subpackage.
   */
  private final Provider<com.vallelix.storage.repository.GroupRepository> groupRepositoryProvider;

  /**
   * The dispatcher arrives through injection, so which dispatcher the use case receives is decided
   * by the binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SearchGroupsUseCase_Factory(Provider<VallelixService> apiProvider,
      Provider<GroupRepository> legacyRepositoryProvider,
      Provider<com.vallelix.storage.repository.GroupRepository> groupRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.legacyRepositoryProvider = legacyRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchGroupsUseCase get() {
    return newInstance(apiProvider.get(), legacyRepositoryProvider.get(), groupRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static SearchGroupsUseCase_Factory create(Provider<VallelixService> apiProvider,
      Provider<GroupRepository> legacyRepositoryProvider,
      Provider<com.vallelix.storage.repository.GroupRepository> groupRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SearchGroupsUseCase_Factory(apiProvider, legacyRepositoryProvider, groupRepositoryProvider, dispatcherProvider);
  }

  public static SearchGroupsUseCase newInstance(VallelixService api, GroupRepository legacyRepository,
      com.vallelix.storage.repository.GroupRepository groupRepository,
      CoroutineDispatcher dispatcher) {
    return new SearchGroupsUseCase(api, legacyRepository, groupRepository, dispatcher);
  }
}
