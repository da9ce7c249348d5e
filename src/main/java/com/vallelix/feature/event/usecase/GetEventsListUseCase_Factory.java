/*
 * Builds GetEventsListUseCase instances for Dagger. On each call, get pulls an EventsRepository
 * and a UserRepository from the stored providers and passes them to newInstance, which calls the
 * constructor.
 */
package com.vallelix.feature.event.usecase;

import com.vallelix.storage.repository.event.EventsRepository;
import com.vallelix.storage.repository.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEventsListUseCase_Factory implements Factory<GetEventsListUseCase> {
  private final Provider<EventsRepository> repositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GetEventsListUseCase_Factory(Provider<EventsRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetEventsListUseCase get() {
    // A new use case is built on every call; nothing is cached here.
    return newInstance(repositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * create only wraps the providers; nothing is resolved until get is called.
   */
  public static GetEventsListUseCase_Factory create(Provider<EventsRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetEventsListUseCase_Factory(repositoryProvider, userRepositoryProvider);
  }

  public static GetEventsListUseCase newInstance(EventsRepository repository,
      UserRepository userRepository) {
    return new GetEventsListUseCase(repository, userRepository);
  }
}
