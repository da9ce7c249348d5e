package com.vallelix.dagger.modules

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.util.Patterns
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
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

@Module
class AppModule(private val application: Application) {

    @Provides
    fun provideApplication(): Application = application

    @Provides
    fun provideContext(): Context = application

    @Provides
    fun provideContentResolver(): ContentResolver = application.contentResolver

    @Provides
    @Singleton
    fun provideSharedPreferences(): SharedPreferences =
        application.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideSharedStorageUtils(sharedPreferences: SharedPreferences, keyStoreUtil: KeyStoreUtil): SharedStorageUtils =
        SharedStorageUtils(sharedPreferences, keyStoreUtil)

    @Provides
    @Singleton
    fun provideDbHandler(): IDBHandler = DBHandler(application)

    @Provides
    @Singleton
    fun provideDBUpdateTrigger(@TimerScheduler scheduler: Scheduler): DBUpdateTrigger = DBUpdateTrigger(scheduler)

    @Provides
    @Singleton
    fun provideRecipientsHelper(groupRepository: GroupRepository, dbHandler: IDBHandler): RecipientsHelper =
        RecipientsHelper(groupRepository, dbHandler)

    @Provides
    fun provideSystemLocale(): Locale = Locale.getDefault()

    @Provides
    fun provideUAirship(): UAirship = UAirship.shared()

    @Provides
    fun providesEmailMatcher(): Pattern = Patterns.EMAIL_ADDRESS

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
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @MainDispatcher
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    private companion object {
        const val SHARED_PREFERENCES_NAME = "vallelix_preferences"
    }
}
