/*
 * Dagger factory for GetUsersUseCaseCo, built from a user API service and a chat API service; get
 * reads both providers on each call and passes them, users first, to newInstance.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.ChatService;
import com.vallelix.api.webservice.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetUsersUseCaseCo_Factory implements Factory<GetUsersUseCaseCo> {
  private final Provider<UserService> usersApiProvider;

  private final Provider<ChatService> chatsApiProvider;

  public GetUsersUseCaseCo_Factory(Provider<UserService> usersApiProvider,
      Provider<ChatService> chatsApiProvider) {
    this.usersApiProvider = usersApiProvider;
    this.chatsApiProvider = chatsApiProvider;
  }

  @Override
  public GetUsersUseCaseCo get() {
    return newInstance(usersApiProvider.get(), chatsApiProvider.get());
  }

  public static GetUsersUseCaseCo_Factory create(Provider<UserService> usersApiProvider,
      Provider<ChatService> chatsApiProvider) {
    return new GetUsersUseCaseCo_Factory(usersApiProvider, chatsApiProvider);
  }

  // Builds the use case directly from service instances that are already available; the order of
  // users then chats matches the constructor.
  public static GetUsersUseCaseCo newInstance(UserService usersApi, ChatService chatsApi) {
    return new GetUsersUseCaseCo(usersApi, chatsApi);
  }
}
