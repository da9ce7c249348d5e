/*
 * Binds the app's repositories and some global-search helpers for the injector. Most repositories
 * are built around VallelixService, with a database handler, preferences or other repositories
 * added where the implementation needs them; callers inject the interface type, and each provider
 * picks the concrete class. Methods marked @Singleton give one shared instance per component,
 * which matters for repositories that hold state such as search results. The last three providers
 * are unscoped, so each injection point gets a new use case, navigation handler or mapper.
 */
package com.vallelix.dagger.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import android.content.ContentResolver;
import android.content.SharedPreferences;

import com.vallelix.Environment;
import com.vallelix.api.webservice.AuthService;
import com.vallelix.api.webservice.VallelixService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.FeatureAnnouncementRepository;
import com.vallelix.storage.repository.alert.AlertListEmbedProvider;
import com.vallelix.storage.repository.alert.AlertRepository;
import com.vallelix.storage.repository.alert.AlertRepositoryImpl;
import com.vallelix.storage.repository.app.AppRepository;
import com.vallelix.storage.repository.app.AppRepositoryImpl;
import com.vallelix.storage.repository.auth.AuthRepository;
import com.vallelix.storage.repository.auth.AuthRepositoryImpl;
import com.vallelix.storage.repository.device.DeviceRepository;
import com.vallelix.storage.repository.device.DeviceRepositoryCo;
import com.vallelix.storage.repository.device.DeviceRepositoryImpl;
import com.vallelix.storage.repository.event.EventRepositoryImpl;
import com.vallelix.storage.repository.event.EventsRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.storage.repository.file.FileRepository;
import com.vallelix.storage.repository.file.FileRepositoryImpl;
import com.vallelix.storage.repository.group.GroupRepository;
import com.vallelix.storage.repository.group.GroupRepositoryImpl;
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider;
import com.vallelix.storage.repository.message.MessageRepository;
import com.vallelix.storage.repository.message.MessageRepositoryImpl;
import com.vallelix.storage.repository.network.NetworkRepository;
import com.vallelix.storage.repository.network.NetworkRepositoryImpl;
import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.storage.repository.user.UserRepositoryImpl;
import com.vallelix.util.SharedStorageUtils;

@Module
public class RepositoryModule {

    @Provides
    @Singleton
    AuthRepository provideAuthRepository(AuthService authService,
                                         SharedStorageUtils sharedStorageUtils,
                                         Environment environment) {
        // The auth repository is the only one here built on AuthService instead of
        // VallelixService, and it also receives the Environment.
        return new AuthRepositoryImpl(authService, sharedStorageUtils, environment);
    }

    @Provides
    @Singleton
    AlertRepository provideAlertRepository(VallelixService vallelixService,
                                           AlertListEmbedProvider alertListEmbedProvider) {
        // Alert data comes from the service and the embed provider only; no database handler is
        // passed.
        return new AlertRepositoryImpl(vallelixService, alertListEmbedProvider);
    }

    @Provides
    @Singleton
    AppRepository provideAppRepository(VallelixService vallelixService) {
        // AppRepositoryImpl needs only the service, with no local storage.
        return new AppRepositoryImpl(vallelixService);
    }

    @Provides
    @Singleton
    EventsRepository provideEventsRepository(VallelixService vallelixService, IDBHandler dbHandler) {
        // Events, groups, messages, network and users all take an IDBHandler; they share one
        // database handler only if that binding is itself scoped.
        return new EventRepositoryImpl(vallelixService, dbHandler);
    }

    @Provides
    @Singleton
    FileRepository provideFileRepository(VallelixService vallelixService, ContentResolver contentResolver) {
        return new FileRepositoryImpl(vallelixService, contentResolver);
    }

    @Provides
    @Singleton
    GroupRepository provideGroupRepository(VallelixService vallelixService, IDBHandler dbHandler) {
        return new GroupRepositoryImpl(vallelixService, dbHandler);
    }

    @Provides
    @Singleton
    MessageRepository provideMessageRepository(VallelixService vallelixService,
                                               IDBHandler dbHandler,
                                               MessageDetailEmbedProvider embedProvider) {
        return new MessageRepositoryImpl(vallelixService, dbHandler, embedProvider);
    }

    @Provides
    @Singleton
    NetworkRepository provideNetworkRepository(VallelixService vallelixService, IDBHandler dbHandler,
                                               SharedPreferences sharedPreferences,
                                               FeatureAnnouncementRepository featureAnnouncementRepository,
                                               FeatureToggleRepository featureToggleRepository,
                                               FeatureToggleRepositoryCo featureToggleRepositoryCo,
                                               SharedStorageUtils sharedStorageUtils) {
        // Needs both FeatureToggleRepository and FeatureToggleRepositoryCo, so both bindings must
        // exist in the graph or the component will not compile.
        return new NetworkRepositoryImpl(
                vallelixService, dbHandler, sharedPreferences, featureAnnouncementRepository,
                featureToggleRepository, featureToggleRepositoryCo, sharedStorageUtils);
    }

    @Provides
    @Singleton
    UserRepository provideUserRepository(VallelixService vallelixService, IDBHandler dbHandler) {
        return new UserRepositoryImpl(vallelixService, dbHandler);
    }

    @Provides
    @Singleton
    DeviceRepository provideDeviceRepository(VallelixService vallelixService,
                                             SharedPreferences sharedPreferences,
                                             DeviceRepositoryCo deviceRepositoryCo) {
        // DeviceRepositoryImpl wraps a DeviceRepositoryCo, which this module does not provide, so
        // it must be bound elsewhere in the graph.
        return new DeviceRepositoryImpl(vallelixService, sharedPreferences, deviceRepositoryCo);
    }

    @Provides
    @Singleton
    com.vallelix.storage.UserSettingsRepository provideUserSettingsRepository(
            com.vallelix.storage.repository.SettingsRepository settingsRepository) {
        // Fully qualified names keep com.vallelix.storage.UserSettingsRepository distinct from
        // com.vallelix.storage.repository.SettingsRepository, which it wraps.
        return new com.vallelix.storage.UserSettingsRepository(settingsRepository);
    }

    // Global search: the repositories hold the results that the search screens share
    @Provides
    @Singleton
    com.vallelix.storage.repository.search.GlobalSearchRepository provideGlobalSearchRepository(
            @com.vallelix.dagger.IoDispatcher kotlinx.coroutines.CoroutineDispatcher ioDispatcher) {
        // The @IoDispatcher qualifier selects the dispatcher bound under that name; without it
        // Dagger would look for an unqualified CoroutineDispatcher binding.
        return new com.vallelix.storage.repository.search.GlobalSearchRepository(ioDispatcher);
    }

    @Provides
    @Singleton
    com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository provideGlobalSearchAllResultsRepository(
            @com.vallelix.dagger.IoDispatcher kotlinx.coroutines.CoroutineDispatcher ioDispatcher) {
        // Also a singleton: GlobalSearchForAllResultsUseCase receives this same instance, so
        // results it stores are visible to anything else injecting the repository.
        return new com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository(ioDispatcher);
    }

    @Provides
    @Singleton
    com.vallelix.storage.repository.search.SearchSuggestionsRepository provideSearchSuggestionsRepository(
            @com.vallelix.dagger.IoDispatcher kotlinx.coroutines.CoroutineDispatcher ioDispatcher) {
        // Like the two above, one instance per component, built on the IO dispatcher.
        return new com.vallelix.storage.repository.search.SearchSuggestionsRepository(ioDispatcher);
    }

    @Provides
    com.vallelix.feature.search.global.usecase.GlobalSearchForAllResultsUseCase provideGlobalSearchForAllResultsUseCase(
            com.vallelix.api.webservice.SearchService searchService,
            com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository repository,
            com.vallelix.feature.search.global.usecase.GlobalSearchQueryProvider queryProvider,
            com.vallelix.feature.search.global.usecase.GlobalSearchMapper mapper,
            @com.vallelix.dagger.IoDispatcher kotlinx.coroutines.CoroutineDispatcher ioDispatcher) {
        return new com.vallelix.feature.search.global.usecase.GlobalSearchForAllResultsUseCase(
                searchService, repository, queryProvider, mapper, ioDispatcher);
    }

    /**
     * Unscoped: each request builds a new navigation handler around the injected AnalyticsWrapper.
     */
    @Provides
    com.vallelix.feature.search.global.SearchNavigationHandler provideSearchNavigationHandler(
            com.vallelix.usecase.kvi.AnalyticsWrapper analyticsWrapper) {
        return new com.vallelix.feature.search.global.SearchNavigationHandler(analyticsWrapper);
    }

    /**
     * Unscoped and built from DateUtil and a Context; the Context used is whichever unqualified
     * Context binding the component provides.
     */
    @Provides
    com.vallelix.feature.search.global.SearchSuggestionsUiMapper provideSearchSuggestionsUiMapper(
            com.vallelix.util.DateUtil dateUtil, android.content.Context context) {
        return new com.vallelix.feature.search.global.SearchSuggestionsUiMapper(dateUtil, context);
    }

}
