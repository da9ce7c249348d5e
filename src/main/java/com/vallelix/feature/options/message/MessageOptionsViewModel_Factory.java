/*
 * Builds MessageOptionsViewModel objects for Dagger from a MessageOptionsInteractor provider and a
 * MessageOptionsUiMapper provider. get reads both providers and passes the values, interactor
 * first, to newInstance, which calls the view model constructor, so each get yields a separate
 * view model.
 */
package com.vallelix.feature.options.message;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageOptionsViewModel_Factory implements Factory<MessageOptionsViewModel> {
  private final Provider<MessageOptionsInteractor> interactorProvider;

  private final Provider<MessageOptionsUiMapper> messageOptionsUiMapperProvider;

  public MessageOptionsViewModel_Factory(Provider<MessageOptionsInteractor> interactorProvider,
      Provider<MessageOptionsUiMapper> messageOptionsUiMapperProvider) {
    this.interactorProvider = interactorProvider;
    this.messageOptionsUiMapperProvider = messageOptionsUiMapperProvider;
  }

  @Override
  public MessageOptionsViewModel get() {
    // Both providers are read on every call. Whether the interactor and mapper are shared across
    // view models depends on those providers, not on this factory.
    return newInstance(interactorProvider.get(), messageOptionsUiMapperProvider.get());
  }

  public static MessageOptionsViewModel_Factory create(
      Provider<MessageOptionsInteractor> interactorProvider,
      Provider<MessageOptionsUiMapper> messageOptionsUiMapperProvider) {
    return new MessageOptionsViewModel_Factory(interactorProvider, messageOptionsUiMapperProvider);
  }

  public static MessageOptionsViewModel newInstance(MessageOptionsInteractor interactor,
      MessageOptionsUiMapper messageOptionsUiMapper) {
    return new MessageOptionsViewModel(interactor, messageOptionsUiMapper);
  }
}
