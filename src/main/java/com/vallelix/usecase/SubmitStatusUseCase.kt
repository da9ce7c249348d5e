/*
 * Publishes the user's online or offline presence over the emitter socket, or waits for an access
 * token. execute first drops any pending preference listener. With a valid token and a socket
 * connection id, it loads the active user on the IO scheduler and emits a "presence" JSON payload.
 * With no valid token, it registers the listener instead. A valid token with no connection id
 * sends nothing and registers nothing.
 */
package com.vallelix.usecase

import javax.inject.Inject
import android.content.SharedPreferences
import com.vallelix.dagger.IoScheduler
import com.vallelix.service.emitter.EmitterSocket
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import com.urbanairship.UAirship
import io.reactivex.rxjava3.core.Scheduler
import org.json.JSONObject

class SubmitStatusUseCase @Inject constructor(
    @IoScheduler private val ioScheduler: Scheduler,
    private val emitterSocket: EmitterSocket,
    private val sharedStorageUtils: SharedStorageUtils,
    private val getUserUseCase: GetActiveUserUseCaseRx,
    private val uAirship: UAirship,
) {
    /**
     * status is the value sent in the payload. A null network falls back to the stored network id.
     */
    sealed class UserStatus(val status: String, open val network: String?) {
        data class Online(override val network: String? = null) : UserStatus("online", network)
        data class Offline(override val network: String? = null) : UserStatus("offline", network)
    }

    fun execute(userStatus: UserStatus) {
        sharedStorageUtils.unregisterOnSharedPreferenceChangeListener(tokenListener)

        if (sharedStorageUtils.isAccessTokenValid() && emitterSocket.connectionId != null) {
            getUserUseCase
                .execute()
                .subscribeOn(ioScheduler)
                .map { userModel ->
                    val data =
                        JSONObject()
                            .put("accessToken", sharedStorageUtils.validAccessToken)
                            .put("connectionId", emitterSocket.connectionId)
                            .put("deviceType", "phone")
                            .put("network", userStatus.network ?: sharedStorageUtils.networkEid)
                            .put("status", userStatus.status)
                            .put("user", userModel.eid)
                    // deviceId is added only when the push channel id is available.
                    uAirship.pushManager.channelId?.let {
                        data.put("deviceId", it)
                    }
                    emitterSocket.emit("presence", data)
                    // The log gets a copy of the payload without the access token; the emitted
                    // object keeps it.
                    Logger.debug(TAG, JSONObject(data.toString()).apply { remove("accessToken") }.toString())
                }
                .onErrorReturn { e -> Logger.debug(TAG, e.message ?: "unable to get user") }
                .subscribe()
        } else if (!sharedStorageUtils.isAccessTokenValid()) {
            sharedStorageUtils.registerOnSharedPreferenceChangeListener(tokenListener)
        }
    }

    private val tokenListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
            // Only a change to the encrypted access token key matters. Once it is valid, execute
            // runs again and removes this listener first.
            if ("access_token_encrypted" != key) return
            if (sharedStorageUtils.isAccessTokenValid()) execute(UserStatus.Online())
        }
    }

    companion object {
        @JvmStatic
        var TAG = SubmitStatusUseCase::class.java.name
    }
}
