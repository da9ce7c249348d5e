/*
 * Supplies an EmitterSocket built from the Environment, which is fetched from its provider on each
 * get(). No module instance is held, because EmitterModule.provideEmitterSocket is called as a
 * static method.
 */
package com.vallelix.dagger.modules;

import com.vallelix.Environment;
import com.vallelix.service.emitter.EmitterSocket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmitterModule_ProvideEmitterSocketFactory implements Factory<EmitterSocket> {
  private final Provider<Environment> environmentProvider;

  public EmitterModule_ProvideEmitterSocketFactory(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public EmitterSocket get() {
    return provideEmitterSocket(environmentProvider.get());
  }

  public static EmitterModule_ProvideEmitterSocketFactory create(
      Provider<Environment> environmentProvider) {
    return new EmitterModule_ProvideEmitterSocketFactory(environmentProvider);
  }

  /**
   * Passes the resolved Environment straight through; a null socket from EmitterModule is rejected
   * with an exception.
   */
  public static EmitterSocket provideEmitterSocket(Environment environment) {
    return Preconditions.checkNotNullFromProvides(EmitterModule.provideEmitterSocket(environment));
  }
}
