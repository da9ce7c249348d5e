/*
 * Keeps users' presence statuses in the presence store, fed from two sources. init subscribes this
 * object to the network's presence channel on the notification bus and asks the server once for
 * the active profile user's own status. onNotification then turns each channel message into a
 * status for the user it names. Both paths map a PresenceResponse through toStatus, so any status
 * string other than online or idle counts as offline.
 */
package com.vallelix.service

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PresenceResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.PresenceDndRepository
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.util.Logger
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The users' online presence, kept in [PresenceDndRepository]: the own one asked of the server, and every change
 * followed on the network's presence channel.
 */
@Singleton
class PresenceService @Inject constructor(
    private val notificationBus: NotificationBus,
    private val userRepository: UserRepository,
    private val presenceDndRepository: PresenceDndRepository,
    private val dbHandler: IDBHandler,
) : NotificationBus.ChannelListener {

    fun init(network: NetworkResponse) {
        notificationBus.subscribe("presence:${network.eid}", this)
        // The own presence, until the channel announces a change
        val userEid = dbHandler.activeProfileUser?.eid ?: return
        // A null response leaves the store unchanged, and a failed request is only logged as a
        // warning.
        userRepository.getPresenceStatus(network.eid, userEid, { response ->
            response?.let { presenceDndRepository.saveUserPresence(userEid, it.toStatus()) }
        }, { Logger.reportWarning(TAG, throwable = it) })
    }

    override fun onNotification(data: JSONObject) {
        // optString yields an empty string for a missing key, so a message that names no user is
        // dropped. A missing lastOnline becomes null, and a missing status maps to Offline.
        val userEid = data.optString("user").ifEmpty { return }
        presenceDndRepository.saveUserPresence(userEid, PresenceResponse(data.optString("lastOnline").ifEmpty { null }, data.optString("status")).toStatus())
    }

    private companion object {
        const val TAG = "PresenceService"
    }
}

fun PresenceResponse.toStatus(): Status = when (status) {
    "online" -> Status.Online
    "idle" -> Status.Idle(lastOnline)
    else -> Status.Offline(lastOnline)
}
