/*
 * Hands out the Locale returned by AppModule's provideSystemLocale, calling the module method
 * afresh on every get(); no Locale is stored in this class.
 */
package com.vallelix.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class AppModule_ProvideSystemLocaleFactory implements Factory<Locale> {
  private final AppModule module;

  public AppModule_ProvideSystemLocaleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return provideSystemLocale(module);
  }

  public static AppModule_ProvideSystemLocaleFactory create(AppModule module) {
    return new AppModule_ProvideSystemLocaleFactory(module);
  }

  /**
   * A null Locale from the module is turned into an exception at this point.
   */
  public static Locale provideSystemLocale(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSystemLocale());
  }
}
