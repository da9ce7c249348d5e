/*
 * Copies seven Dagger providers' values into the fields of a ConversationActivity each time
 * injectMembers is called. The constructor and the static create factory only store the providers,
 * and nothing is fetched until injectMembers runs, which calls get() once per provider. Values are
 * set in a fixed order: the base-activity injector runs first, then this class's own setters. The
 * static inject methods are public, so a component can set a single field without building this
 * object.
 */
package com.vallelix.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.ReactInstanceManager;
import com.vallelix.Environment;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.DateUtil;
import com.vallelix.util.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationActivity_MembersInjector implements MembersInjector<ConversationActivity> {
  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  /**
   * A second provider of the same type; its value goes to this class's own reactInstanceManager
   * setter, while the first provider's value goes to the base-activity injector.
   */
  private final Provider<ReactInstanceManager> reactInstanceManagerProvider2;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<DateUtil> dateUtilProvider;

  public ConversationActivity_MembersInjector(
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider2,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider, Provider<Environment> environmentProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider, Provider<DateUtil> dateUtilProvider) {
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
    this.reactInstanceManagerProvider2 = reactInstanceManagerProvider2;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.environmentProvider = environmentProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.dateUtilProvider = dateUtilProvider;
  }

  public static MembersInjector<ConversationActivity> create(
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider2,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Logger> loggerProvider, Provider<Environment> environmentProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider, Provider<DateUtil> dateUtilProvider) {
    return new ConversationActivity_MembersInjector(reactInstanceManagerProvider, reactInstanceManagerProvider2, viewModelFactoryProvider, loggerProvider, environmentProvider, analyticsWrapperProvider, dateUtilProvider);
  }

  @Override
  public void injectMembers(ConversationActivity instance) {
    // The base-class member is set before the subclass ones. If that call writes the same field as
    // injectReactInstanceManager below, the second provider's value is the one left in place,
    // because it is assigned afterwards.
    com.vallelix.ui.activities.ReactNativeBaseActivity_MembersInjector.injectReactInstanceManager(instance, reactInstanceManagerProvider.get());
    injectReactInstanceManager(instance, reactInstanceManagerProvider2.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectDateUtil(instance, dateUtilProvider.get());
  }

  /**
   * Writes straight to the activity's field, so that field must not be private;
   * ConversationActivity is in the same package, which makes package access enough.
   */
  public static void injectReactInstanceManager(ConversationActivity instance,
      ReactInstanceManager reactInstanceManager) {
    instance.reactInstanceManager = reactInstanceManager;
  }

  public static void injectViewModelFactory(ConversationActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLogger(ConversationActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectEnvironment(ConversationActivity instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectAnalyticsWrapper(ConversationActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  public static void injectDateUtil(ConversationActivity instance, DateUtil dateUtil) {
    instance.dateUtil = dateUtil;
  }
}
