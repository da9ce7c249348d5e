/*
 * Fills GroupActivity's injected fields from eight Dagger providers kept since construction. A
 * caller gets the injector from create or the constructor and later calls injectMembers, which
 * asks each provider for a value and passes it to a static setter that assigns the matching field
 * directly. The first Gson goes through ProfileWithTabsActivity's injector instead of a setter
 * here, and a second Gson provider then feeds this class's own injectGson. Because the setters
 * write fields directly, those fields on GroupActivity cannot be private.
 */
package com.vallelix.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.vallelix.feature.options.group.GroupOptionsStringProvider;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.group.GroupRepository;
import com.vallelix.usecase.ConfigureGroupNotificationsUseCase;
import com.vallelix.usecase.GetGroupTypesUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupActivity_MembersInjector implements MembersInjector<GroupActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  /**
   * A second Gson source: gsonProvider feeds the ProfileWithTabsActivity injector, while this one
   * feeds injectGson of this class.
   */
  private final Provider<Gson> secondGsonProvider;

  private final Provider<ConfigureGroupNotificationsUseCase> configureGroupNotificationsUseCaseProvider;

  private final Provider<GroupOptionsStringProvider> groupOptionsStringProvider;

  private final Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GroupActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<IDBHandler> dbHandlerProvider, Provider<GroupRepository> groupRepositoryProvider,
      Provider<Gson> secondGsonProvider,
      Provider<ConfigureGroupNotificationsUseCase> configureGroupNotificationsUseCaseProvider,
      Provider<GroupOptionsStringProvider> groupOptionsStringProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.gsonProvider = gsonProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.secondGsonProvider = secondGsonProvider;
    this.configureGroupNotificationsUseCaseProvider = configureGroupNotificationsUseCaseProvider;
    this.groupOptionsStringProvider = groupOptionsStringProvider;
    this.getGroupTypesUseCaseProvider = getGroupTypesUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Builds the same object as the constructor, typed as MembersInjector<GroupActivity>; arguments
   * must follow the same order.
   */
  public static MembersInjector<GroupActivity> create(Provider<Gson> gsonProvider,
      Provider<IDBHandler> dbHandlerProvider, Provider<GroupRepository> groupRepositoryProvider,
      Provider<Gson> secondGsonProvider,
      Provider<ConfigureGroupNotificationsUseCase> configureGroupNotificationsUseCaseProvider,
      Provider<GroupOptionsStringProvider> groupOptionsStringProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GroupActivity_MembersInjector(gsonProvider, dbHandlerProvider, groupRepositoryProvider, secondGsonProvider, configureGroupNotificationsUseCaseProvider, groupOptionsStringProvider, getGroupTypesUseCaseProvider, viewModelFactoryProvider);
  }

  /**
   * Each call draws one value from every provider; whether get() returns a shared or a fresh
   * object depends on how the binding is scoped, not on this class. If a provider throws, the
   * fields set before it keep their new values.
   */
  @Override
  public void injectMembers(GroupActivity instance) {
    // The first Gson is set through ProfileWithTabsActivity's injector and its static setter, not
    // through a setter of this class.
    ProfileWithTabsActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    injectDbHandler(instance, dbHandlerProvider.get());
    injectGroupRepository(instance, groupRepositoryProvider.get());
    // Runs after the ProfileWithTabsActivity call, so if both setters reach the same field, this
    // value from secondGsonProvider is the one that remains.
    injectGson(instance, secondGsonProvider.get());
    injectConfigureGroupNotificationsUseCase(instance, configureGroupNotificationsUseCaseProvider.get());
    injectGroupOptionsStringProvider(instance, groupOptionsStringProvider.get());
    injectGetGroupTypesUseCase(instance, getGroupTypesUseCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The setters are public and static, so other code can inject one field without building an
   * injector, just as this class calls ProfileWithTabsActivity's setter.
   */
  public static void injectDbHandler(GroupActivity instance, IDBHandler dbHandler) {
    instance.dbHandler = dbHandler;
  }

  public static void injectGroupRepository(GroupActivity instance, GroupRepository groupRepository) {
    instance.groupRepository = groupRepository;
  }

  public static void injectGson(GroupActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectConfigureGroupNotificationsUseCase(GroupActivity instance,
      ConfigureGroupNotificationsUseCase configureGroupNotificationsUseCase) {
    instance.configureGroupNotificationsUseCase = configureGroupNotificationsUseCase;
  }

  public static void injectGroupOptionsStringProvider(GroupActivity instance,
      GroupOptionsStringProvider groupOptionsStringProvider) {
    instance.groupOptionsStringProvider = groupOptionsStringProvider;
  }

  public static void injectGetGroupTypesUseCase(GroupActivity instance,
      GetGroupTypesUseCase getGroupTypesUseCase) {
    instance.getGroupTypesUseCase = getGroupTypesUseCase;
  }

  /**
   * Null is stored as given; none of these setters checks its argument.
   */
  public static void injectViewModelFactory(GroupActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
