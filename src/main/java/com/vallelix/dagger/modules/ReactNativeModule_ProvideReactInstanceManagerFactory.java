/*
 * Returns the ReactInstanceManager built by ReactNativeModule.provideReactInstanceManager, which
 * needs only the stored module because the module already holds the Application. Every get builds
 * a new manager; the single shared instance comes from the component's @Singleton handling, not
 * from this factory.
 */
package com.vallelix.dagger.modules;

import com.facebook.react.ReactInstanceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReactNativeModule_ProvideReactInstanceManagerFactory implements Factory<ReactInstanceManager> {
  private final ReactNativeModule module;

  public ReactNativeModule_ProvideReactInstanceManagerFactory(ReactNativeModule module) {
    this.module = module;
  }

  @Override
  public ReactInstanceManager get() {
    return provideReactInstanceManager(module);
  }

  public static ReactNativeModule_ProvideReactInstanceManagerFactory create(
      ReactNativeModule module) {
    return new ReactNativeModule_ProvideReactInstanceManagerFactory(module);
  }

  public static ReactInstanceManager provideReactInstanceManager(ReactNativeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideReactInstanceManager());
  }
}
