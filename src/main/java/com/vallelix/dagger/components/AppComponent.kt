/*
 * Declares the app-wide Dagger graph, built from the listed modules. The inject methods fill the
 * @Inject fields of objects that Dagger does not construct itself, such as React Native modules,
 * which call inject from their own constructors. The getters hand single objects from the graph to
 * callers that hold the component.
 */
package com.vallelix.dagger.components

import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.vallelix.VallelixApplication
import com.vallelix.controller.push.PushRegistrar
import com.vallelix.controller.reactnative.ReactActivityManager
import com.vallelix.controller.reactnative.ReactBadgeService
import com.vallelix.controller.reactnative.ReactBroadcastManager
import com.vallelix.controller.reactnative.ReactVallelixContext
import com.vallelix.controller.reactnative.ReactEmitterSocket
import com.vallelix.controller.reactnative.ReactNotificationBus
import com.vallelix.controller.reactnative.ReactVallelixApi
import com.vallelix.dagger.modules.ActivityModule
import com.vallelix.dagger.modules.AppModule
import com.vallelix.dagger.modules.ClockModule
import com.vallelix.dagger.modules.EmitterModule
import com.vallelix.dagger.modules.NetworkModule
import com.vallelix.dagger.modules.NumberFormatterModule
import com.vallelix.dagger.modules.PushModule
import com.vallelix.dagger.modules.ReactNativeModule
import com.vallelix.dagger.modules.RepositoryModule
import com.vallelix.dagger.modules.RxModule
import com.vallelix.dagger.modules.FragmentModule
import com.vallelix.dagger.modules.ViewModelModule
import com.vallelix.service.NavigationService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.auth.AuthRepository
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        NetworkModule::class,
        RxModule::class,
        EmitterModule::class,
        NumberFormatterModule::class,
        ClockModule::class,
        RepositoryModule::class,
        PushModule::class,
        ReactNativeModule::class,
        ActivityModule::class,
        FragmentModule::class,
        ViewModelModule::class
    ]
)
interface AppComponent {
    fun inject(application: VallelixApplication)
    fun inject(module: ReactActivityManager)
    fun inject(module: ReactBadgeService)
    /**
     * ReactBroadcastManager calls this in its constructor, so sharedStorageUtils is set before any
     * of its bridge methods run.
     */
    fun inject(module: ReactBroadcastManager)
    fun inject(module: ReactVallelixContext)
    fun inject(module: ReactEmitterSocket)
    fun inject(module: ReactNotificationBus)
    fun inject(module: ReactVallelixApi)
    fun inject(bridge: com.vallelix.controller.web_app.VallelixAppApiBridge)

    fun getDBUpdateTrigger(): DBUpdateTrigger
    fun getGson(): Gson
    fun getMoshi(): Moshi
    fun getSharedStorageUtils(): SharedStorageUtils
    fun getLogger(): Logger
    fun getNavigationService(): NavigationService
    fun getPushRegistrar(): PushRegistrar
    fun getAuthRepository(): AuthRepository
    fun dbHandler(): IDBHandler
}
