/*
 * Ends or restarts the user's session and routes push-message taps into the app. Each method
 * finishes with startActivity and FLAG_ACTIVITY_NEW_TASK, which Android requires when starting
 * from a context that is not an activity. logOut and resetNetwork tear state down first and then
 * add CLEAR_TASK, so no earlier screen stays in the back stack. openPushNotification clears
 * nothing and only restarts the launcher with the message attached.
 */
package com.vallelix.service

import android.content.Context
import android.content.Intent
import com.facebook.react.ReactInstanceManager
import com.urbanairship.push.PushMessage
import com.vallelix.controller.reactnative.VallelixReactPackage
import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.feature.activitycontrol.LockoutRepository
import com.vallelix.service.emitter.EmitterSocket
import com.vallelix.storage.IDBHandler
import com.vallelix.ui.activities.Extra
import com.vallelix.ui.activities.LauncherActivity
import com.vallelix.ui.activities.SelectNetworkActivity
import com.vallelix.usecase.LogOutUseCase
import com.vallelix.usecase.SubmitStatusUseCase
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import javax.inject.Inject

/**
 * Leaves the current session: logging out, switching networks, and opening the app for a tapped push message.
 */
class NavigationService @Inject constructor(
    private val emitterSocket: EmitterSocket,
    private val reactInstanceManager: ReactInstanceManager,
    private val sharedStorageUtils: SharedStorageUtils,
    private val submitStatusUseCase: SubmitStatusUseCase,
    private val logOutUseCase: LogOutUseCase,
    private val recipientsHelper: RecipientsHelper,
    private val context: Context,
    private val lockoutRepository: LockoutRepository,
    private val dbHandler: IDBHandler,
    private val customMenuService: CustomMenuService,
    private val logger: Logger
) {

    /**
     * The Offline status goes out with the stored network eid, which may be null, before the
     * log-out use case runs and the lockout state is reset.
     */
    fun logOut() {
        logger.info("Logging out")
        submitStatusUseCase.execute(SubmitStatusUseCase.UserStatus.Offline(sharedStorageUtils.networkEid))
        logOutUseCase.logOut()
        lockoutRepository.reset()
        context.startActivity(
            Intent(context, LauncherActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    /** Leaves the current network's data behind and lets the user choose a network again. */
    fun resetNetwork(context: Context) {
        // The custom-menu unsubscribe has to read the eid before the next line clears it. With no
        // stored eid, this step is skipped.
        sharedStorageUtils.networkEid?.let { customMenuService.unsubscribe(it) }
        sharedStorageUtils.clearNetworkEid()
        dbHandler.clearNetworkData()
        recipientsHelper.clearAll()
        lockoutRepository.reset()
        // The realtime socket is closed only after the network data and recipients are cleared.
        emitterSocket.disconnect()
        VallelixReactPackage.destroyReactInstance(reactInstanceManager)
        // This uses the context parameter, which shadows the injected context field.
        context.startActivity(
            Intent(context, SelectNetworkActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    /** Opens the app for a tapped push message; the launcher routes it once the user is signed in. */
    fun openPushNotification(context: Context, message: PushMessage) {
        // CLEAR_TOP without CLEAR_TASK reuses a LauncherActivity already in the task and keeps the
        // activities below it. The message travels in the Extra.PUSH_MESSAGE extra.
        context.startActivity(
            Intent(context, LauncherActivity::class.java)
                .putExtra(Extra.PUSH_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }
}
