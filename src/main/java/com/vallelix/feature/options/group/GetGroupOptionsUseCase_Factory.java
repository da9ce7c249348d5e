/*
 * Builds a GetGroupOptionsUseCase for Dagger from two providers: a group repository and a
 * group-types use case. The constructor and create only store the providers. Each get call pulls
 * one value from each provider and hands both to newInstance, which calls the use case
 * constructor, so every get yields a new use case object.
 */
package com.vallelix.feature.options.group;

import com.vallelix.storage.repository.GroupRepository;
import com.vallelix.usecase.GetGroupTypesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupOptionsUseCase_Factory implements Factory<GetGroupOptionsUseCase> {
  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider;

  public GetGroupOptionsUseCase_Factory(Provider<GroupRepository> groupRepositoryProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider) {
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.getGroupTypesUseCaseProvider = getGroupTypesUseCaseProvider;
  }

  @Override
  public GetGroupOptionsUseCase get() {
    // Providers are read only here, when an instance is requested, not when the factory is built.
    return newInstance(groupRepositoryProvider.get(), getGroupTypesUseCaseProvider.get());
  }

  public static GetGroupOptionsUseCase_Factory create(
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider) {
    return new GetGroupOptionsUseCase_Factory(groupRepositoryProvider, getGroupTypesUseCaseProvider);
  }

  public static GetGroupOptionsUseCase newInstance(GroupRepository groupRepository,
      GetGroupTypesUseCase getGroupTypesUseCase) {
    return new GetGroupOptionsUseCase(groupRepository, getGroupTypesUseCase);
  }
}
