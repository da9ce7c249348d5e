/*
 * Assigns the four injected fields of LauncherActivity from Dagger providers held since
 * construction. injectMembers pulls one value from each provider and hands it to a public static
 * setter that writes the field directly. That direct write is why those fields are declared in
 * LauncherActivity as @Inject fields with no access modifier rather than private. Callers can also
 * use the setters alone to set a single field without an injector.
 */
package com.vallelix.ui.activities;

import com.vallelix.Environment;
import com.vallelix.service.NavigationService;
import com.vallelix.storage.repository.auth.AuthRepository;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<Environment> environmentProvider;

  /**
   * The parameter order differs from the field order in LauncherActivity, so callers must follow
   * this constructor's order and not the activity's.
   */
  public LauncherActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<Environment> environmentProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<LauncherActivity> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<Environment> environmentProvider) {
    return new LauncherActivity_MembersInjector(authRepositoryProvider, sharedStorageUtilsProvider, navigationServiceProvider, environmentProvider);
  }

  /**
   * Each setter is a plain assignment, so the order here only decides which provider's get() runs
   * first; all four fields are set before onCreate goes on past injection.
   */
  @Override
  public void injectMembers(LauncherActivity instance) {
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  public static void injectAuthRepository(LauncherActivity instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectSharedStorageUtils(LauncherActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectNavigationService(LauncherActivity instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  /**
   * Null is stored as given, and setEnvironmentInfo passes this field on to EnvironmentBridge
   * without checking it.
   */
  public static void injectEnvironment(LauncherActivity instance, Environment environment) {
    instance.environment = environment;
  }
}
