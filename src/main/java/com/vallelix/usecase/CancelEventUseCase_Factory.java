/*
 * Dagger factory for CancelEventUseCase, combining a database handler, a MessageRepository and a
 * GetEventDetailUseCase. The constructor and create() keep only providers. Each get() call
 * resolves all three and builds a new use case through newInstance.
 */
package com.vallelix.usecase;

import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.message.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelEventUseCase_Factory implements Factory<CancelEventUseCase> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<MessageRepository> repositoryProvider;

  /**
   * The use case depends on another use case here, so building one CancelEventUseCase through
   * get() also calls whatever provider supplies GetEventDetailUseCase.
   */
  private final Provider<GetEventDetailUseCase> getEventDetailUseCaseProvider;

  public CancelEventUseCase_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<MessageRepository> repositoryProvider,
      Provider<GetEventDetailUseCase> getEventDetailUseCaseProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.repositoryProvider = repositoryProvider;
    this.getEventDetailUseCaseProvider = getEventDetailUseCaseProvider;
  }

  @Override
  public CancelEventUseCase get() {
    return newInstance(dbHandlerProvider.get(), repositoryProvider.get(), getEventDetailUseCaseProvider.get());
  }

  public static CancelEventUseCase_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<MessageRepository> repositoryProvider,
      Provider<GetEventDetailUseCase> getEventDetailUseCaseProvider) {
    return new CancelEventUseCase_Factory(dbHandlerProvider, repositoryProvider, getEventDetailUseCaseProvider);
  }

  public static CancelEventUseCase newInstance(IDBHandler dbHandler,
      MessageRepository repository, GetEventDetailUseCase getEventDetailUseCase) {
    // Argument order (handler, repository, detail use case) matches the constructor's parameter
    // order.
    return new CancelEventUseCase(dbHandler, repository, getEventDetailUseCase);
  }
}
