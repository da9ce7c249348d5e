/*
 * Dagger factory for ConfigureGroupNotificationsUseCase, which takes the same GroupService type as
 * the all-groups variant plus a GroupRepository and a database handler. The constructor and
 * create() only keep providers. get() resolves them in service, repository, handler order and
 * passes them to newInstance, which constructs a new use case.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.GroupService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.GroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigureGroupNotificationsUseCase_Factory implements Factory<ConfigureGroupNotificationsUseCase> {
  private final Provider<GroupService> groupServiceProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public ConfigureGroupNotificationsUseCase_Factory(Provider<GroupService> groupServiceProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.groupServiceProvider = groupServiceProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  @Override
  public ConfigureGroupNotificationsUseCase get() {
    // All three providers are queried on every call, and nothing is cached in this factory, so
    // each use case gets whatever service, repository and handler the bindings supply at that
    // moment.
    return newInstance(groupServiceProvider.get(), groupRepositoryProvider.get(), dbHandlerProvider.get());
  }

  public static ConfigureGroupNotificationsUseCase_Factory create(
      Provider<GroupService> groupServiceProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    return new ConfigureGroupNotificationsUseCase_Factory(groupServiceProvider, groupRepositoryProvider, dbHandlerProvider);
  }

  public static ConfigureGroupNotificationsUseCase newInstance(GroupService groupService,
      GroupRepository groupRepository, IDBHandler dbHandler) {
    return new ConfigureGroupNotificationsUseCase(groupService, groupRepository, dbHandler);
  }
}
