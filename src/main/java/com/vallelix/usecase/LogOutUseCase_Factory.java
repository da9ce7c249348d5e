/*
 * Assembles LogOutUseCase for Dagger from eight providers: AuthRepository, EmitterSocket,
 * SharedStorageUtils, IDBHandler, the React Native ReactInstanceManager, NotificationBus,
 * AnalyticsWrapper and RecipientsHelper. The factory holds only these providers. get() resolves
 * each one when called and forwards them in constructor order to newInstance. create() and
 * newInstance() let code build the factory or the use case without the container.
 */
package com.vallelix.usecase;

import com.facebook.react.ReactInstanceManager;
import com.vallelix.controller.recipient.RecipientsHelper;
import com.vallelix.service.NotificationBus;
import com.vallelix.service.emitter.EmitterSocket;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.auth.AuthRepository;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogOutUseCase_Factory implements Factory<LogOutUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<EmitterSocket> emitterSocketProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  /**
   * ReactInstanceManager is a React Native type, so building this use case needs a binding for it
   * in the same graph as the storage, socket and analytics types.
   */
  private final Provider<ReactInstanceManager> reactManagerProvider;

  private final Provider<NotificationBus> notificationBusProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<RecipientsHelper> recipientsHelperProvider;

  public LogOutUseCase_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<EmitterSocket> emitterSocketProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<ReactInstanceManager> reactManagerProvider,
      Provider<NotificationBus> notificationBusProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<RecipientsHelper> recipientsHelperProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.emitterSocketProvider = emitterSocketProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.reactManagerProvider = reactManagerProvider;
    this.notificationBusProvider = notificationBusProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.recipientsHelperProvider = recipientsHelperProvider;
  }

  @Override
  public LogOutUseCase get() {
    // All eight providers are asked in field order every time, and nothing is cached. If one
    // provider throws, the ones after it are never resolved and no use case is built.
    return newInstance(authRepositoryProvider.get(), emitterSocketProvider.get(), sharedStorageUtilsProvider.get(), dbHandlerProvider.get(), reactManagerProvider.get(), notificationBusProvider.get(), analyticsWrapperProvider.get(), recipientsHelperProvider.get());
  }

  public static LogOutUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<EmitterSocket> emitterSocketProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<ReactInstanceManager> reactManagerProvider,
      Provider<NotificationBus> notificationBusProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<RecipientsHelper> recipientsHelperProvider) {
    return new LogOutUseCase_Factory(authRepositoryProvider, emitterSocketProvider, sharedStorageUtilsProvider, dbHandlerProvider, reactManagerProvider, notificationBusProvider, analyticsWrapperProvider, recipientsHelperProvider);
  }

  /**
   * All eight parameters have distinct types, so a reordered call fails to compile. Any change to
   * the LogOutUseCase constructor must be mirrored here, in get() and in create().
   */
  public static LogOutUseCase newInstance(AuthRepository authRepository,
      EmitterSocket emitterSocket, SharedStorageUtils sharedStorageUtils, IDBHandler dbHandler,
      ReactInstanceManager reactManager, NotificationBus notificationBus,
      AnalyticsWrapper analyticsWrapper, RecipientsHelper recipientsHelper) {
    return new LogOutUseCase(authRepository, emitterSocket, sharedStorageUtils, dbHandler, reactManager, notificationBus, analyticsWrapper, recipientsHelper);
  }
}
