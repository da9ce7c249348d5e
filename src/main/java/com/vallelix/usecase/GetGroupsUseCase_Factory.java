/*
 * Dagger factory that builds GetGroupsUseCase from three providers: two group repositories from
 * different packages and a coroutine dispatcher. Callers get the factory through create, and each
 * get call reads every provider once and passes the values to newInstance, which calls the
 * constructor and returns a new use case.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.group.GroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetGroupsUseCase_Factory implements Factory<GetGroupsUseCase> {
  private final Provider<GroupRepository> repositoryProvider;

  // This has the same simple name as the field above but comes from a different package, so the
  // fully qualified type keeps the two repository bindings apart.
  private final Provider<com.vallelix.storage.repository.GroupRepository> groupRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetGroupsUseCase_Factory(Provider<GroupRepository> repositoryProvider,
      Provider<com.vallelix.storage.repository.GroupRepository> groupRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetGroupsUseCase get() {
    // The providers are read on every call, so whether these dependencies are shared between use
    // cases depends on how each is bound, not on this factory.
    return newInstance(repositoryProvider.get(), groupRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static GetGroupsUseCase_Factory create(
      Provider<GroupRepository> repositoryProvider,
      Provider<com.vallelix.storage.repository.GroupRepository> groupRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetGroupsUseCase_Factory(repositoryProvider, groupRepositoryProvider, dispatcherProvider);
  }

  public static GetGroupsUseCase newInstance(GroupRepository repository,
      com.vallelix.storage.repository.GroupRepository groupRepository,
      CoroutineDispatcher dispatcher) {
    return new GetGroupsUseCase(repository, groupRepository, dispatcher);
  }
}
