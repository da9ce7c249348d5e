/*
 * Dagger factory for GetLocalizedGroupUseCase, whose only dependency is GetGroupTypesUseCase; get
 * reads that provider and passes the value to newInstance.
 */
package com.vallelix.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetLocalizedGroupUseCase_Factory implements Factory<GetLocalizedGroupUseCase> {
  private final Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider;

  public GetLocalizedGroupUseCase_Factory(
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider) {
    this.getGroupTypesUseCaseProvider = getGroupTypesUseCaseProvider;
  }

  @Override
  public GetLocalizedGroupUseCase get() {
    // Because newInstance calls the constructor, every get call returns a new
    // GetLocalizedGroupUseCase.
    return newInstance(getGroupTypesUseCaseProvider.get());
  }

  public static GetLocalizedGroupUseCase_Factory create(
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider) {
    return new GetLocalizedGroupUseCase_Factory(getGroupTypesUseCaseProvider);
  }

  // Builds the use case straight from a GetGroupTypesUseCase that has already been obtained,
  // without touching any provider.
  public static GetLocalizedGroupUseCase newInstance(GetGroupTypesUseCase getGroupTypesUseCase) {
    return new GetLocalizedGroupUseCase(getGroupTypesUseCase);
  }
}
