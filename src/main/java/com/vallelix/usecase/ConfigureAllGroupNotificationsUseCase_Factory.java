/*
 * Dagger factory that builds ConfigureAllGroupNotificationsUseCase around a single GroupService
 * web service, resolving its provider on each get() call and passing it to newInstance.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.GroupService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigureAllGroupNotificationsUseCase_Factory implements Factory<ConfigureAllGroupNotificationsUseCase> {
  private final Provider<GroupService> groupServiceProvider;

  public ConfigureAllGroupNotificationsUseCase_Factory(
      Provider<GroupService> groupServiceProvider) {
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public ConfigureAllGroupNotificationsUseCase get() {
    return newInstance(groupServiceProvider.get());
  }

  public static ConfigureAllGroupNotificationsUseCase_Factory create(
      Provider<GroupService> groupServiceProvider) {
    return new ConfigureAllGroupNotificationsUseCase_Factory(groupServiceProvider);
  }

  public static ConfigureAllGroupNotificationsUseCase newInstance(GroupService groupService) {
    // Unlike ConfigureGroupNotificationsUseCase, this use case takes no repository or database
    // handler, only the service.
    return new ConfigureAllGroupNotificationsUseCase(groupService);
  }
}
