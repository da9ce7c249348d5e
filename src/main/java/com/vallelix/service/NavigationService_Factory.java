/*
 * Builds NavigationService instances for Dagger from eleven providers, one per constructor
 * dependency. The constructor and create only store the providers, and nothing is resolved until
 * get(). get() pulls one value from every provider and hands them to newInstance, which calls the
 * NavigationService constructor. The factory keeps no built instance, so each get() call
 * constructs a new NavigationService; whether the dependencies inside it are shared depends on how
 * each provider is bound.
 */
package com.vallelix.service;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.vallelix.controller.recipient.RecipientsHelper;
import com.vallelix.feature.activitycontrol.LockoutRepository;
import com.vallelix.service.emitter.EmitterSocket;
import com.vallelix.storage.IDBHandler;
import com.vallelix.usecase.LogOutUseCase;
import com.vallelix.usecase.SubmitStatusUseCase;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationService_Factory implements Factory<NavigationService> {
  /**
   * Each field holds the provider for one NavigationService constructor argument; all are final,
   * set once in the constructor, and never called before get().
   */
  private final Provider<EmitterSocket> emitterSocketProvider;

  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<SubmitStatusUseCase> submitStatusUseCaseProvider;

  private final Provider<LogOutUseCase> logOutUseCaseProvider;

  private final Provider<RecipientsHelper> recipientsHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LockoutRepository> lockoutRepositoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<CustomMenuService> customMenuServiceProvider;

  private final Provider<Logger> loggerProvider;

  public NavigationService_Factory(Provider<EmitterSocket> emitterSocketProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<SubmitStatusUseCase> submitStatusUseCaseProvider,
      Provider<LogOutUseCase> logOutUseCaseProvider,
      Provider<RecipientsHelper> recipientsHelperProvider, Provider<Context> contextProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<CustomMenuService> customMenuServiceProvider, Provider<Logger> loggerProvider) {
    // The providers are stored as given with no null check, so a null provider only shows up
    // later, as a NullPointerException when get() calls it.
    this.emitterSocketProvider = emitterSocketProvider;
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.submitStatusUseCaseProvider = submitStatusUseCaseProvider;
    this.logOutUseCaseProvider = logOutUseCaseProvider;
    this.recipientsHelperProvider = recipientsHelperProvider;
    this.contextProvider = contextProvider;
    this.lockoutRepositoryProvider = lockoutRepositoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.customMenuServiceProvider = customMenuServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NavigationService get() {
    // Java evaluates arguments left to right, so the providers are asked in the listed order,
    // emitter socket first and logger last; if one throws, the later ones are never asked and no
    // NavigationService is built.
    return newInstance(emitterSocketProvider.get(), reactInstanceManagerProvider.get(), sharedStorageUtilsProvider.get(), submitStatusUseCaseProvider.get(), logOutUseCaseProvider.get(), recipientsHelperProvider.get(), contextProvider.get(), lockoutRepositoryProvider.get(), dbHandlerProvider.get(), customMenuServiceProvider.get(), loggerProvider.get());
  }

  public static NavigationService_Factory create(Provider<EmitterSocket> emitterSocketProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<SubmitStatusUseCase> submitStatusUseCaseProvider,
      Provider<LogOutUseCase> logOutUseCaseProvider,
      Provider<RecipientsHelper> recipientsHelperProvider, Provider<Context> contextProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<CustomMenuService> customMenuServiceProvider, Provider<Logger> loggerProvider) {
    // Equivalent to the constructor: it stores the eleven providers without resolving any of them.
    return new NavigationService_Factory(emitterSocketProvider, reactInstanceManagerProvider, sharedStorageUtilsProvider, submitStatusUseCaseProvider, logOutUseCaseProvider, recipientsHelperProvider, contextProvider, lockoutRepositoryProvider, dbHandlerProvider, customMenuServiceProvider, loggerProvider);
  }

  public static NavigationService newInstance(EmitterSocket emitterSocket,
      ReactInstanceManager reactInstanceManager, SharedStorageUtils sharedStorageUtils,
      SubmitStatusUseCase submitStatusUseCase, LogOutUseCase logOutUseCase,
      RecipientsHelper recipientsHelper, Context context, LockoutRepository lockoutRepository,
      IDBHandler dbHandler, CustomMenuService customMenuService, Logger logger) {
    // Arguments pass straight through in the NavigationService constructor's parameter order, so
    // callers that already hold the instances rather than providers can use this method directly.
    return new NavigationService(emitterSocket, reactInstanceManager, sharedStorageUtils, submitStatusUseCase, logOutUseCase, recipientsHelper, context, lockoutRepository, dbHandler, customMenuService, logger);
  }
}
