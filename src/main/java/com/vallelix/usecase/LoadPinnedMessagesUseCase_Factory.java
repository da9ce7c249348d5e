/*
 * Builds LoadPinnedMessagesUseCase instances for Dagger from two providers, one for
 * TimelineService and one for PinnedMessagesRepository. get() pulls a value from each provider and
 * passes both to newInstance, which calls the use case constructor. create() is the static entry
 * point that wraps the providers in a new factory.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.TimelineService;
import com.vallelix.storage.repository.PinnedMessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPinnedMessagesUseCase_Factory implements Factory<LoadPinnedMessagesUseCase> {
  private final Provider<TimelineService> timelineServiceProvider;

  private final Provider<PinnedMessagesRepository> pinnedMessagesRepositoryProvider;

  public LoadPinnedMessagesUseCase_Factory(Provider<TimelineService> timelineServiceProvider,
      Provider<PinnedMessagesRepository> pinnedMessagesRepositoryProvider) {
    this.timelineServiceProvider = timelineServiceProvider;
    this.pinnedMessagesRepositoryProvider = pinnedMessagesRepositoryProvider;
  }

  @Override
  public LoadPinnedMessagesUseCase get() {
    // Both providers are read on every call, in constructor-argument order. A second get()
    // therefore builds a new use case, and whether its dependencies are shared depends on each
    // provider's binding scope.
    return newInstance(timelineServiceProvider.get(), pinnedMessagesRepositoryProvider.get());
  }

  public static LoadPinnedMessagesUseCase_Factory create(
      Provider<TimelineService> timelineServiceProvider,
      Provider<PinnedMessagesRepository> pinnedMessagesRepositoryProvider) {
    return new LoadPinnedMessagesUseCase_Factory(timelineServiceProvider, pinnedMessagesRepositoryProvider);
  }

  public static LoadPinnedMessagesUseCase newInstance(TimelineService timelineService,
      PinnedMessagesRepository pinnedMessagesRepository) {
    return new LoadPinnedMessagesUseCase(timelineService, pinnedMessagesRepository);
  }
}
