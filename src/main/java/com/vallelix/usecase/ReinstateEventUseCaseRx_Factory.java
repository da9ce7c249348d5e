/*
 * Produces ReinstateEventUseCaseRx objects for dependency injection from a database handler, the
 * MessageRepository in the message subpackage, and a GetEventDetailUseCase. Providers are stored
 * at construction and resolved only when get runs. They are resolved once per call, in the order
 * database handler, repository, then event-detail use case.
 */
package com.vallelix.usecase;

import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.message.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReinstateEventUseCaseRx_Factory implements Factory<ReinstateEventUseCaseRx> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<MessageRepository> repositoryProvider;

  /**
   * This injects another use case rather than a store, and each get call asks this provider again.
   */
  private final Provider<GetEventDetailUseCase> getEventDetailUseCaseProvider;

  public ReinstateEventUseCaseRx_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<MessageRepository> repositoryProvider,
      Provider<GetEventDetailUseCase> getEventDetailUseCaseProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.repositoryProvider = repositoryProvider;
    this.getEventDetailUseCaseProvider = getEventDetailUseCaseProvider;
  }

  @Override
  public ReinstateEventUseCaseRx get() {
    return newInstance(dbHandlerProvider.get(), repositoryProvider.get(), getEventDetailUseCaseProvider.get());
  }

  public static ReinstateEventUseCaseRx_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<MessageRepository> repositoryProvider,
      Provider<GetEventDetailUseCase> getEventDetailUseCaseProvider) {
    return new ReinstateEventUseCaseRx_Factory(dbHandlerProvider, repositoryProvider, getEventDetailUseCaseProvider);
  }

  /**
   * Used by get, and also usable on its own to build the use case from instances the caller
   * already has.
   */
  public static ReinstateEventUseCaseRx newInstance(IDBHandler dbHandler,
      MessageRepository repository, GetEventDetailUseCase getEventDetailUseCase) {
    return new ReinstateEventUseCaseRx(dbHandler, repository, getEventDetailUseCase);
  }
}
