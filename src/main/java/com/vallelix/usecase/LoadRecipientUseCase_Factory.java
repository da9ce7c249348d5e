/*
 * Creates LoadRecipientUseCase for Dagger, wiring it to LoadDefaultRecipientUseCase and
 * GroupService. get() resolves both providers and delegates to newInstance, and create() wraps the
 * given providers in a new factory.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.GroupService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadRecipientUseCase_Factory implements Factory<LoadRecipientUseCase> {
  private final Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider;

  private final Provider<GroupService> groupServiceProvider;

  public LoadRecipientUseCase_Factory(
      Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider,
      Provider<GroupService> groupServiceProvider) {
    this.loadDefaultRecipientUseCaseProvider = loadDefaultRecipientUseCaseProvider;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public LoadRecipientUseCase get() {
    // LoadDefaultRecipientUseCase is fetched first and GroupService second. Both are resolved on
    // every call, so this factory caches no instance, and if the first provider throws, the second
    // is never asked.
    return newInstance(loadDefaultRecipientUseCaseProvider.get(), groupServiceProvider.get());
  }

  public static LoadRecipientUseCase_Factory create(
      Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider,
      Provider<GroupService> groupServiceProvider) {
    return new LoadRecipientUseCase_Factory(loadDefaultRecipientUseCaseProvider, groupServiceProvider);
  }

  public static LoadRecipientUseCase newInstance(
      LoadDefaultRecipientUseCase loadDefaultRecipientUseCase, GroupService groupService) {
    return new LoadRecipientUseCase(loadDefaultRecipientUseCase, groupService);
  }
}
