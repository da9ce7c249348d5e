/*
 * Sets InboxActivity's reactInstanceManager field from a Dagger provider stored at construction,
 * through a public static setter that other code can also call directly.
 */
package com.vallelix.ui.activities;

import com.facebook.react.ReactInstanceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxActivity_MembersInjector implements MembersInjector<InboxActivity> {
  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  public InboxActivity_MembersInjector(
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
  }

  public static MembersInjector<InboxActivity> create(
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    return new InboxActivity_MembersInjector(reactInstanceManagerProvider);
  }

  /**
   * Calls get() once per injection, so the activity receives whatever the provider's binding
   * yields at that moment.
   */
  @Override
  public void injectMembers(InboxActivity instance) {
    injectReactInstanceManager(instance, reactInstanceManagerProvider.get());
  }

  public static void injectReactInstanceManager(InboxActivity instance,
      ReactInstanceManager reactInstanceManager) {
    instance.reactInstanceManager = reactInstanceManager;
  }
}
