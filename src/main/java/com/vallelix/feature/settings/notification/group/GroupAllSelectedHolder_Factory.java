/*
 * Supplies GroupAllSelectedHolder instances built around a CoroutineDispatcher. get() resolves
 * dispatcherProvider and passes the dispatcher to newInstance, which calls the holder's
 * constructor.
 */
package com.vallelix.feature.settings.notification.group;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GroupAllSelectedHolder_Factory implements Factory<GroupAllSelectedHolder> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GroupAllSelectedHolder_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GroupAllSelectedHolder get() {
    // A new holder is built on every call; this factory caches nothing itself.
    return newInstance(dispatcherProvider.get());
  }

  public static GroupAllSelectedHolder_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GroupAllSelectedHolder_Factory(dispatcherProvider);
  }

  public static GroupAllSelectedHolder newInstance(CoroutineDispatcher dispatcher) {
    return new GroupAllSelectedHolder(dispatcher);
  }
}
