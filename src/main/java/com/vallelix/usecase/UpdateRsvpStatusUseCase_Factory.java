/*
 * Supplies UpdateRsvpStatusUseCase instances through Dagger's Factory contract from a message
 * repository provider and a user repository provider.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;
import com.vallelix.storage.repository.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateRsvpStatusUseCase_Factory implements Factory<UpdateRsvpStatusUseCase> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateRsvpStatusUseCase_Factory(Provider<MessageRepository> messageRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateRsvpStatusUseCase get() {
    // Both providers are queried on every get, and a new use case is built each time; nothing is
    // cached in this factory.
    return newInstance(messageRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static UpdateRsvpStatusUseCase_Factory create(
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // create only stores the providers; no dependency is resolved until get is called.
    return new UpdateRsvpStatusUseCase_Factory(messageRepositoryProvider, userRepositoryProvider);
  }

  public static UpdateRsvpStatusUseCase newInstance(MessageRepository messageRepository,
      UserRepository userRepository) {
    // Direct construction for callers that already hold the two repositories.
    return new UpdateRsvpStatusUseCase(messageRepository, userRepository);
  }
}
