/*
 * Builds LoadUsersUseCase from six providers: UserService, ChatService, UserRepository,
 * PresenceDndRepository, IDBHandler and a kotlinx CoroutineDispatcher. Only the providers are held
 * as state. get() resolves all six in declaration order on each call and passes them to
 * newInstance, and create() wraps the providers in a new factory.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.ChatService;
import com.vallelix.api.webservice.UserService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.PresenceDndRepository;
import com.vallelix.storage.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadUsersUseCase_Factory implements Factory<LoadUsersUseCase> {
  private final Provider<UserService> userApiProvider;

  private final Provider<ChatService> chatApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PresenceDndRepository> presenceDndRepositoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  /**
   * The dispatcher comes from the container. To change which CoroutineDispatcher the use case
   * receives, change its binding, not this class.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LoadUsersUseCase_Factory(Provider<UserService> userApiProvider,
      Provider<ChatService> chatApiProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<PresenceDndRepository> presenceDndRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.userApiProvider = userApiProvider;
    this.chatApiProvider = chatApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.presenceDndRepositoryProvider = presenceDndRepositoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoadUsersUseCase get() {
    // Resolution order is userApi, chatApi, userRepository, presenceDndRepository, dbHandler,
    // dispatcher. If any provider throws, the later ones are not asked and no use case is made.
    return newInstance(userApiProvider.get(), chatApiProvider.get(), userRepositoryProvider.get(), presenceDndRepositoryProvider.get(), dbHandlerProvider.get(), dispatcherProvider.get());
  }

  public static LoadUsersUseCase_Factory create(Provider<UserService> userApiProvider,
      Provider<ChatService> chatApiProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<PresenceDndRepository> presenceDndRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LoadUsersUseCase_Factory(userApiProvider, chatApiProvider, userRepositoryProvider, presenceDndRepositoryProvider, dbHandlerProvider, dispatcherProvider);
  }

  /**
   * Lets callers build the use case directly from already-resolved dependencies, bypassing the
   * providers.
   */
  public static LoadUsersUseCase newInstance(UserService userApi, ChatService chatApi,
      UserRepository userRepository, PresenceDndRepository presenceDndRepository,
      IDBHandler dbHandler, CoroutineDispatcher dispatcher) {
    return new LoadUsersUseCase(userApi, chatApi, userRepository, presenceDndRepository, dbHandler, dispatcher);
  }
}
