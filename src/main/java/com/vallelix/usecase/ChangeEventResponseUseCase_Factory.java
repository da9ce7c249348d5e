/*
 * Dagger factory that assembles ChangeEventResponseUseCase from a database handler, a
 * MessageRepository and the UserRepository from the storage.repository.user package. Each get()
 * resolves the three providers in that order and forwards them to newInstance, which constructs a
 * fresh use case. create() and the constructor only store providers.
 */
package com.vallelix.usecase;

import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.message.MessageRepository;
import com.vallelix.storage.repository.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeEventResponseUseCase_Factory implements Factory<ChangeEventResponseUseCase> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  /**
   * This is the user-package UserRepository. CheckUserConsentForTrackingUseCase_Factory injects a
   * different UserRepository type from com.vallelix.storage.repository, so the two are not
   * interchangeable.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public ChangeEventResponseUseCase_Factory(Provider<IDBHandler> dbHandlerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ChangeEventResponseUseCase get() {
    return newInstance(dbHandlerProvider.get(), messageRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static ChangeEventResponseUseCase_Factory create(Provider<IDBHandler> dbHandlerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ChangeEventResponseUseCase_Factory(dbHandlerProvider, messageRepositoryProvider, userRepositoryProvider);
  }

  public static ChangeEventResponseUseCase newInstance(IDBHandler dbHandler,
      MessageRepository messageRepository, UserRepository userRepository) {
    return new ChangeEventResponseUseCase(dbHandler, messageRepository, userRepository);
  }
}
