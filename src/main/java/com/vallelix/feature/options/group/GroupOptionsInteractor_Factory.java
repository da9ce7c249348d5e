/*
 * Creates a GroupOptionsInteractor for Dagger from a coroutine dispatcher provider and a
 * GetGroupOptionsUseCase provider. get reads both providers and forwards the values, dispatcher
 * first, to newInstance, which calls the interactor constructor. A new interactor results from
 * every get call.
 */
package com.vallelix.feature.options.group;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GroupOptionsInteractor_Factory implements Factory<GroupOptionsInteractor> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetGroupOptionsUseCase> getGroupOptionsUseCaseProvider;

  public GroupOptionsInteractor_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetGroupOptionsUseCase> getGroupOptionsUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getGroupOptionsUseCaseProvider = getGroupOptionsUseCaseProvider;
  }

  @Override
  public GroupOptionsInteractor get() {
    // Argument order must match the parameters of newInstance: dispatcher, then use case. The two
    // types differ, so a swap would fail to compile rather than bind the wrong value.
    return newInstance(ioDispatcherProvider.get(), getGroupOptionsUseCaseProvider.get());
  }

  public static GroupOptionsInteractor_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetGroupOptionsUseCase> getGroupOptionsUseCaseProvider) {
    return new GroupOptionsInteractor_Factory(ioDispatcherProvider, getGroupOptionsUseCaseProvider);
  }

  public static GroupOptionsInteractor newInstance(CoroutineDispatcher ioDispatcher,
      GetGroupOptionsUseCase getGroupOptionsUseCase) {
    return new GroupOptionsInteractor(ioDispatcher, getGroupOptionsUseCase);
  }
}
