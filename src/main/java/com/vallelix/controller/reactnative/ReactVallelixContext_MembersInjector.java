/*
 * Fills five fields of a ReactVallelixContext with values from their providers: the IDBHandler,
 * SharedPreferences, SharedStorageUtils, UAirship and Environment. injectMembers calls each
 * provider once per call and assigns the fields in that fixed order. Each static inject method
 * writes exactly one field and can be called on its own.
 */
package com.vallelix.controller.reactnative;

import android.content.SharedPreferences;

import com.vallelix.Environment;
import com.vallelix.storage.IDBHandler;
import com.vallelix.util.SharedStorageUtils;
import com.urbanairship.UAirship;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReactVallelixContext_MembersInjector implements MembersInjector<ReactVallelixContext> {
  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<UAirship> uAirshipProvider;

  private final Provider<Environment> environmentProvider;

  public ReactVallelixContext_MembersInjector(Provider<IDBHandler> dbHandlerProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<UAirship> uAirshipProvider, Provider<Environment> environmentProvider) {
    this.dbHandlerProvider = dbHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.uAirshipProvider = uAirshipProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<ReactVallelixContext> create(
      Provider<IDBHandler> dbHandlerProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider, Provider<UAirship> uAirshipProvider,
      Provider<Environment> environmentProvider) {
    return new ReactVallelixContext_MembersInjector(dbHandlerProvider, preferencesProvider, sharedStorageUtilsProvider, uAirshipProvider, environmentProvider);
  }

  /**
   * The providers are asked one after another, so a provider that throws leaves the fields after
   * it unset while the earlier ones are already assigned.
   */
  @Override
  public void injectMembers(ReactVallelixContext instance) {
    injectDbHandler(instance, dbHandlerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectUAirship(instance, uAirshipProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * Like the other inject methods, this writes the field directly, so the target field must stay
   * non-private and in this package.
   */
  public static void injectDbHandler(ReactVallelixContext instance, IDBHandler dbHandler) {
    instance.dbHandler = dbHandler;
  }

  public static void injectPreferences(ReactVallelixContext instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSharedStorageUtils(ReactVallelixContext instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  /**
   * The UAirship value comes from its own provider and is stored without any check for null.
   */
  public static void injectUAirship(ReactVallelixContext instance, UAirship uAirship) {
    instance.uAirship = uAirship;
  }

  public static void injectEnvironment(ReactVallelixContext instance, Environment environment) {
    instance.environment = environment;
  }
}
