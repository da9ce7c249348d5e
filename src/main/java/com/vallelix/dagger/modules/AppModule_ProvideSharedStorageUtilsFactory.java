/*
 * Builds SharedStorageUtils from a SharedPreferences and a KeyStoreUtil, each taken from its own
 * provider, by handing both to AppModule's provideSharedStorageUtils. The constructor and create
 * only store references, so neither dependency is created until get(). Every get() queries both
 * providers again, so any reuse of instances comes from the providers or the module.
 */
package com.vallelix.dagger.modules;

import android.content.SharedPreferences;

import com.vallelix.util.KeyStoreUtil;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedStorageUtilsFactory implements Factory<SharedStorageUtils> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<KeyStoreUtil> keyStoreUtilProvider;

  public AppModule_ProvideSharedStorageUtilsFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<KeyStoreUtil> keyStoreUtilProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.keyStoreUtilProvider = keyStoreUtilProvider;
  }

  @Override
  public SharedStorageUtils get() {
    // The preferences are resolved before the key store utility because arguments are evaluated
    // left to right.
    return provideSharedStorageUtils(module, sharedPreferencesProvider.get(), keyStoreUtilProvider.get());
  }

  public static AppModule_ProvideSharedStorageUtilsFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<KeyStoreUtil> keyStoreUtilProvider) {
    return new AppModule_ProvideSharedStorageUtilsFactory(module, sharedPreferencesProvider, keyStoreUtilProvider);
  }

  /**
   * Accepts resolved instances directly, so it can be called without providers; a null result from
   * the module throws here.
   */
  public static SharedStorageUtils provideSharedStorageUtils(AppModule instance,
      SharedPreferences sharedPreferences, KeyStoreUtil keyStoreUtil) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedStorageUtils(sharedPreferences, keyStoreUtil));
  }
}
