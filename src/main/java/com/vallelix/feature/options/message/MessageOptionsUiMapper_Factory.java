/*
 * Supplies MessageOptionsUiMapper instances to Dagger, each built around a
 * MessageOptionsStringProvider drawn from the stored provider. get reads the provider on every
 * call and passes the value to newInstance, which calls the mapper constructor. newInstance can
 * also be used directly when a string provider already exists.
 */
package com.vallelix.feature.options.message;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageOptionsUiMapper_Factory implements Factory<MessageOptionsUiMapper> {
  private final Provider<MessageOptionsStringProvider> messageOptionsStringProvider;

  public MessageOptionsUiMapper_Factory(
      Provider<MessageOptionsStringProvider> messageOptionsStringProvider) {
    this.messageOptionsStringProvider = messageOptionsStringProvider;
  }

  @Override
  public MessageOptionsUiMapper get() {
    return newInstance(messageOptionsStringProvider.get());
  }

  public static MessageOptionsUiMapper_Factory create(
      Provider<MessageOptionsStringProvider> messageOptionsStringProvider) {
    return new MessageOptionsUiMapper_Factory(messageOptionsStringProvider);
  }

  public static MessageOptionsUiMapper newInstance(
      MessageOptionsStringProvider messageOptionsStringProvider) {
    return new MessageOptionsUiMapper(messageOptionsStringProvider);
  }
}
