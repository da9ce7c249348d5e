/*
 * Supplies app-wide objects built from the Application: Android system handles, preferences, the
 * database handler, repositories, use cases, analytics handles and the coroutine dispatchers. A
 * provider marked @Singleton builds one instance per component, which every injection site shares.
 * The other providers run again at every injection, so each caller gets whatever the call returns
 * at that moment. The repositories built here receive the singleton IDBHandler and
 * DBUpdateTrigger, so they all work through the same two objects. The dispatchers are bound only
 * under the @IoDispatcher and @MainDispatcher qualifiers, which the injection site must name.
 */
package com.vallelix.dagger.modules

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.util.Patterns
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import com.urbanairship.UAirship
import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.dagger.IoDispatcher
import com.vallelix.dagger.IoScheduler
import com.vallelix.dagger.MainDispatcher
import com.vallelix.storage.DBHandler
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.TrackingRepository
import com.vallelix.storage.repository.group.GroupRepository
import com.vallelix.util.DateTimeProvider
import com.vallelix.util.KeyStoreUtil
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import com.vallelix.dagger.TimerScheduler
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Singleton

/**
 * The Application is passed in by hand when the component is built. Because the module has a
 * constructor argument, Dagger cannot create it on its own.
 */
@Module
class AppModule(private val application: Application) {

    @Provides
    fun provideApplication(): Application = application

    /**
     * This Context is always the Application object, so its holders never keep a screen alive.
     * Anything that needs an Activity must get one some other way.
     */
    @Provides
    fun provideContext(): Context = application

    @Provides
    fun provideContentResolver(): ContentResolver = application.contentResolver

    /**
     * The preferences file is built once and shared, so all readers and writers work on the same
     * instance. MODE_PRIVATE keeps the file to this app.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(): SharedPreferences =
        application.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideSharedStorageUtils(sharedPreferences: SharedPreferences, keyStoreUtil: KeyStoreUtil): SharedStorageUtils =
        SharedStorageUtils(sharedPreferences, keyStoreUtil)

    /**
     * There is one DBHandler for the whole component. Every repository and use case below that
     * takes IDBHandler receives this same object.
     */
    @Provides
    @Singleton
    fun provideDbHandler(): IDBHandler = DBHandler(application)

    @Provides
    fun provideFirebaseAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    @Provides
    @Singleton
    fun provideDBUpdateTrigger(@TimerScheduler scheduler: Scheduler): DBUpdateTrigger = DBUpdateTrigger(scheduler)

    @Provides
    @Singleton
    fun provideRecipientsHelper(groupRepository: GroupRepository, dbHandler: IDBHandler): RecipientsHelper =
        RecipientsHelper(groupRepository, dbHandler)

    @Provides
    fun provideAlertListEmbedProvider(): com.vallelix.storage.repository.alert.AlertListEmbedProvider =
        com.vallelix.storage.repository.alert.AlertListEmbedProvider()

    @Provides
    fun provideGetAlertsUseCase(repository: com.vallelix.storage.repository.alert.AlertRepository) =
        com.vallelix.feature.alerts.usecase.GetAlertsUseCase(repository)

    /**
     * These two use cases take the GroupRepository from the .group package. That type is distinct
     * from com.vallelix.storage.repository.GroupRepository built further down, and since Dagger
     * matches exact types, the two are never swapped.
     */
    @Provides
    fun provideJoinGroupUseCase(repository: GroupRepository) = com.vallelix.usecase.JoinGroupUseCase(repository)

    @Provides
    fun provideLeaveGroupUseCase(repository: GroupRepository) = com.vallelix.usecase.LeaveGroupUseCase(repository)

    @Provides
    @Singleton
    fun provideRecipientsRepository(): com.vallelix.storage.repository.RecipientsRepository =
        com.vallelix.storage.repository.RecipientsRepository()

    /**
     * FileUtils is referred to by its name as a value, which makes it a Kotlin object, so every
     * injection gets that same single instance.
     */
    @Provides
    fun provideFileUtils(): com.vallelix.util.FileUtils = com.vallelix.util.FileUtils

    @Provides
    @Singleton
    fun provideFilesRepository(): com.vallelix.storage.repository.FilesRepository =
        com.vallelix.storage.repository.FilesRepository()

    /**
     * This provider is unscoped, so the default locale is read at each injection. An object built
     * after a language change sees the new locale, while older objects keep the one they got.
     */
    @Provides
    fun provideSystemLocale(): Locale = Locale.getDefault()

    /**
     * The instance is fetched at each injection. UAirship.shared() relies on the library having
     * been started with takeOff before any object that needs it is built.
     */
    @Provides
    fun provideUAirship(): UAirship = UAirship.shared()

    @Provides
    fun provideGetDeviceIdUseCase() = com.vallelix.usecase.GetDeviceIdUseCase()

    /**
     * This is the only unqualified Pattern binding, so any plain Pattern injection gets Android's
     * e-mail address matcher.
     */
    @Provides
    fun providesEmailMatcher(): Pattern = Patterns.EMAIL_ADDRESS

    /**
     * This is the lifecycle of the whole process, not of one screen. Observers see the app as a
     * whole move to the foreground and the background.
     */
    @Provides
    fun providesLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    @Provides
    @Singleton
    fun provideLogger(): Logger = Logger()

    @Provides
    fun provideDateTimeProvider(): DateTimeProvider = DateTimeProvider()

    @Provides
    @Singleton
    fun provideTrackingRepository(@IoScheduler scheduler: Scheduler): TrackingRepository = TrackingRepository(scheduler)

    @Provides
    @Singleton
    fun provideGroupRepositoryCo(
        dbHandler: IDBHandler,
        dbUpdateTrigger: DBUpdateTrigger,
        @IoScheduler scheduler: Scheduler,
        @IoDispatcher dispatcher: CoroutineDispatcher
    ): com.vallelix.storage.repository.GroupRepository =
        com.vallelix.storage.repository.GroupRepository(dbHandler, dbUpdateTrigger, scheduler, dispatcher)

    @Provides
    fun provideGetEventDetailUseCase(repository: com.vallelix.storage.repository.message.MessageRepository) =
        com.vallelix.usecase.GetEventDetailUseCase(repository)

    @Provides
    fun provideResourceProvider(): com.vallelix.usecase.ResourceProvider = com.vallelix.usecase.ResourceProvider(application)

    /**
     * This provider is unscoped, so each injection builds a new TimelineRepository. All of them
     * still share the singleton handler and trigger.
     */
    @Provides
    fun provideTimelineRepository(dbHandler: IDBHandler, dbUpdateTrigger: DBUpdateTrigger) =
        com.vallelix.storage.repository.TimelineRepository(dbHandler, dbUpdateTrigger)

    @Provides
    fun providePinnedMessagesRepository(
        dbHandler: IDBHandler,
        dbUpdateTrigger: DBUpdateTrigger,
        @IoDispatcher dispatcher: CoroutineDispatcher
    ) = com.vallelix.storage.repository.PinnedMessagesRepository(dbHandler, dbUpdateTrigger, dispatcher)

    @Provides
    fun provideListenForTimelineUpdatesUseCase(
        dbHandler: IDBHandler,
        timelineWatcher: com.vallelix.service.TimelineWatcher,
        messageRepository: com.vallelix.storage.repository.message.MessageRepository,
        deleteMessageUseCaseRx: com.vallelix.usecase.DeleteMessageUseCaseRx,
        @IoDispatcher dispatcher: CoroutineDispatcher,
        logger: Logger,
        loadPinnedMessagesUseCase: com.vallelix.usecase.LoadPinnedMessagesUseCase
    ) = com.vallelix.usecase.ListenForTimelineUpdatesUseCase(
        dbHandler, timelineWatcher, messageRepository, deleteMessageUseCaseRx, dispatcher, logger, loadPinnedMessagesUseCase
    )

    // The composer's drafts: one store shared by the composers and the use cases that send them.
    @Provides
    @Singleton
    fun provideComposeRepository(
        @IoDispatcher dispatcher: CoroutineDispatcher,
        uploadRepository: com.vallelix.usecase.uploader.UploadRepository,
        dbHandler: IDBHandler
    ) = com.vallelix.storage.repository.ComposeRepository(dispatcher, uploadRepository, dbHandler)

    @Provides
    fun provideLoadMetaUrlUseCase(api: com.vallelix.api.webservice.MessageService, @IoDispatcher dispatcher: CoroutineDispatcher) =
        com.vallelix.usecase.LoadMetaUrlUseCase(api, dispatcher)

    @Provides
    fun provideLoadDefaultRecipientUseCase(
        membershipService: com.vallelix.service.MembershipsService,
        getNetworkUseCase: com.vallelix.usecase.GetNetworkUseCase,
        userUseCase: com.vallelix.usecase.GetUserUseCase,
        userUseCaseCo: com.vallelix.usecase.GetUserUseCaseCo,
        @IoScheduler ioScheduler: Scheduler
    ) = com.vallelix.usecase.LoadDefaultRecipientUseCase(membershipService, getNetworkUseCase, userUseCase, userUseCaseCo, ioScheduler)

    @Provides
    fun provideMessageDetailEmbedProvider() = com.vallelix.storage.repository.message.MessageDetailEmbedProvider()

    @Provides
    fun provideGetMessageContainerIdsUseCase() = com.vallelix.usecase.GetMessageContainerIdsUseCase()

    @Provides
    fun provideMimeTypeHelper(): com.vallelix.util.helper.MimeTypeHelper = com.vallelix.util.helper.MimeTypeHelper(application)

    /**
     * The qualifier lets the same CoroutineDispatcher type be bound twice, once for each
     * qualifier. An unqualified CoroutineDispatcher has no binding in this module.
     */
    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Dispatchers.Main needs an Android main-dispatcher implementation at runtime; without one,
     * using it throws.
     */
    @Provides
    @MainDispatcher
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * Renaming this file would make getSharedPreferences open a new, empty file and leave every
     * stored value behind in the old one.
     */
    private companion object {
        const val SHARED_PREFERENCES_NAME = "vallelix_preferences"
    }
}
