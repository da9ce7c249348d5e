/*
 * Signs the user out by first requesting invalidation of the refresh token and then wiping local
 * state. The wipe covers shared storage, the database, recipient and analytics data, push opt-in,
 * notification subscriptions and the emitter socket. It also tears down the React Native instance
 * and clears WebView storage and cookies, with the steps running in the order written.
 */
package com.vallelix.usecase

import javax.inject.Inject
import android.webkit.WebStorage

import com.facebook.react.ReactInstanceManager
import com.vallelix.controller.reactnative.VallelixReactPackage
import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.service.NotificationBus
import com.vallelix.service.emitter.EmitterSocket
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.auth.AuthRepository
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.Logger
import com.vallelix.util.NetworkUtils
import com.vallelix.util.SharedStorageUtils
import com.urbanairship.UAirship

class LogOutUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val emitterSocket: EmitterSocket,
    private val sharedStorageUtils: SharedStorageUtils,
    private val dbHandler: IDBHandler,
    private val reactManager: ReactInstanceManager,
    private val notificationBus: NotificationBus,
    private val analyticsWrapper: AnalyticsWrapper,
    private val recipientsHelper: RecipientsHelper
) {
    /**
     * Both invalidation callbacks only log, so neither outcome changes the teardown that follows.
     */
    fun logOut() {
        // The refresh token is read for its invalidation before the storage is cleared
        authRepository.invalidateToken(
            { Logger.debug(TAG, "Refresh token Successfully invalidated.") },
            { Logger.debug(TAG, "Refresh token Failed to be invalidated.") })
        sharedStorageUtils.clearNetworkEid()
        sharedStorageUtils.clearAllExceptNecessary()
        dbHandler.clearEntireDatabase()
        recipientsHelper.clearAll()
        analyticsWrapper.clearAll()
        // shared() is only reached when the push SDK is flying or taking off; otherwise push
        // settings are left untouched.
        if (UAirship.isFlying() || UAirship.isTakingOff()) {
            UAirship.shared().pushManager.setUserNotificationsEnabled(false)
            UAirship.shared().pushManager.setPushEnabled(false)
        }
        notificationBus.unsubscribeAll()
        emitterSocket.disconnect()

        VallelixReactPackage.destroyReactInstance(reactManager)
        // Deletes everything stored through the WebView JavaScript storage APIs, for all origins.
        WebStorage.getInstance().deleteAllData()
        NetworkUtils.clearCookies()
    }
}
