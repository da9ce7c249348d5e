/*
 * Builds GroupOptionsViewModel objects for Dagger from an interactor provider and a mapper
 * provider. get pulls one of each and passes them, interactor first, to newInstance, which calls
 * the view model constructor, so every get returns a separate view model.
 */
package com.vallelix.feature.options.group;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupOptionsViewModel_Factory implements Factory<GroupOptionsViewModel> {
  private final Provider<GroupOptionsInteractor> interactorProvider;

  private final Provider<GroupOptionsMapper> groupOptionsMapperProvider;

  public GroupOptionsViewModel_Factory(Provider<GroupOptionsInteractor> interactorProvider,
      Provider<GroupOptionsMapper> groupOptionsMapperProvider) {
    this.interactorProvider = interactorProvider;
    this.groupOptionsMapperProvider = groupOptionsMapperProvider;
  }

  @Override
  public GroupOptionsViewModel get() {
    // Whether the interactor and mapper are shared between view models is decided by the providers
    // passed in, not by this factory.
    return newInstance(interactorProvider.get(), groupOptionsMapperProvider.get());
  }

  public static GroupOptionsViewModel_Factory create(
      Provider<GroupOptionsInteractor> interactorProvider,
      Provider<GroupOptionsMapper> groupOptionsMapperProvider) {
    return new GroupOptionsViewModel_Factory(interactorProvider, groupOptionsMapperProvider);
  }

  public static GroupOptionsViewModel newInstance(GroupOptionsInteractor interactor,
      GroupOptionsMapper groupOptionsMapper) {
    return new GroupOptionsViewModel(interactor, groupOptionsMapper);
  }
}
