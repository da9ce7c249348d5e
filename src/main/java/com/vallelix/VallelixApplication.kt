/*
 * Starts the app process: it builds the Dagger graph, injects this class, starts Airship push and
 * launches coroutines that keep analytics and the user's activity-control lockout state current.
 * onCreate sets the graph and the application instance in companion fields, so the static getters
 * work only after onCreate has run. One flow asks for activity-control state whenever the active
 * network or the combined feature toggles change. The lockout use case's output is collected in a
 * separate coroutine, and handleLockout opens LockoutActivity for a locked-out user. Process-wide
 * foreground events, observed through ProcessLifecycleOwner, trigger one extra request each time.
 */
package com.vallelix

import android.app.Application
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.urbanairship.UAirship
import com.vallelix.controller.push.CustomAutoPilot
import com.vallelix.dagger.components.AppComponent
import com.vallelix.dagger.components.DaggerAppComponent
import com.vallelix.dagger.modules.AppModule
import com.vallelix.dagger.modules.ReactNativeModule
import com.vallelix.feature.activitycontrol.LockoutActivity
import com.vallelix.feature.activitycontrol.usecase.CheckIsUserLockedOutUseCase
import com.vallelix.feature.activitycontrol.usecase.GetActivityControlUseCase
import com.vallelix.feature.activitycontrol.usecase.LockoutModel
import com.vallelix.service.NavigationService
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.usecase.CheckAnalyticsToInitializeUseCase
import com.vallelix.util.combineLatestWithPair
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import javax.inject.Inject
import com.vallelix.util.Logger

class VallelixApplication : Application(), HasAndroidInjector, LifecycleObserver {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var getActivityControlUseCase: GetActivityControlUseCase

    @Inject
    lateinit var checkIsUserLockedOutUseCase: CheckIsUserLockedOutUseCase

    @Inject
    lateinit var checkAnalyticsToInitializeUseCase: CheckAnalyticsToInitializeUseCase

    @Inject
    lateinit var networkRepositoryCo: NetworkRepositoryCo

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    /**
     * With SupervisorJob, a failing collector does not cancel the others, and the Main dispatcher
     * starts collection on the main thread; nothing here cancels the scope, so its collectors run
     * for the life of the process.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        // Set first, so getApplication already works while the graph below is built and injected.
        application = this
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .reactNativeModule(ReactNativeModule(this))
            .build()
        // Must come before initActivityControl and the analytics launch, which read the lateinit
        // fields; reading them earlier throws UninitializedPropertyAccessException.
        appComponent.inject(this)
        UAirship.takeOff(this, CustomAutoPilot.createAirshipConfigOptions(this), CustomAutoPilot())
        // Registers this object for its @OnLifecycleEvent method, so onAppForegrounded runs when
        // the whole process comes to the foreground, not on every activity start.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        initActivityControl()
        // Analytics start, and follow the user's tracking consent and the network's toggles
        scope.launch { checkAnalyticsToInitializeUseCase.execute().catch { Logger.reportWarning(TAG, throwable = it) }.collect() }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /** Asks the server for the user's activity-control state whenever the network or the toggle changes. */
    private fun initActivityControl() {
        // Long-lived: every emission, that is every change of network or toggles, reaches the
        // collector; an error goes to the catch closure and ends this flow.
        scope.launch {
            activityControlRequests()
                .catch(VallelixApplicationInitActivityControlClosure1x3())
                .collect(VallelixApplicationInitActivityControlInvokeSuspendInlinedCollectClosure1x1())
        }
        // Runs in its own coroutine, so under the SupervisorJob a failure here does not stop the
        // request flow above.
        scope.launch {
            checkIsUserLockedOutUseCase.execute()
                .catch(VallelixApplicationInitActivityControlClosure2x1())
                .collect(VallelixApplicationInitActivityControlInvokeSuspendInlinedCollectClosure2x1(this@VallelixApplication))
        }
    }

    /**
     * Builds a new flow on each call, so the long-lived collector and every foreground trigger
     * each get their own upstream subscription.
     */
    private fun activityControlRequests(): Flow<Unit> = VallelixApplicationInitActivityControlInvokeSuspendInlinedMapClosure1x2(
        networkRepositoryCo.observeActiveNetwork().combineLatestWithPair(
            VallelixApplicationInitActivityControlInvokeSuspendInlinedMapClosure1x1(featureToggleRepositoryCo.observeCombinedToggles())
        ),
        this
    )

    /** The usage of the day may have grown while the app was away: ask again. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // take(1) stops after the first network-and-toggles value, so each return to the
        // foreground asks only once; an error goes to the catch closure instead of reaching the
        // scope.
        scope.launch {
            activityControlRequests()
                .take(1)
                .catch(VallelixApplicationOnAppForegroundedClosure1x1())
                .collect()
        }
    }

    /**
     * Does nothing when the user is not locked out; FLAG_ACTIVITY_NEW_TASK is needed because the
     * activity is started from the Application context rather than from an activity.
     */
    fun handleLockout(lockout: LockoutModel) {
        if (lockout.isUserLockedOut) {
            startActivity(LockoutActivity.getIntent(this, lockout.networkEid, lockout.userEid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        const val TAG = "VallelixApplication"

        /**
         * Static, so Java callers without injection can reach them; accessing them before onCreate
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var application: VallelixApplication
        private lateinit var appComponent: AppComponent

        @JvmStatic
        fun getApplication(): VallelixApplication = application

        @JvmStatic
        fun getAppComponent(): AppComponent = appComponent

        @JvmStatic
        fun getNavigationService(): NavigationService = appComponent.getNavigationService()
    }
}
