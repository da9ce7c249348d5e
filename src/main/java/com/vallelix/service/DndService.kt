/*
 * Listens on a network's dnd channel and relays each user's do-not-disturb change. Every complete
 * message updates storage, informs registered listeners, then saves to the presence repository, in
 * that order. init must be called for a network before its messages are received.
 */
package com.vallelix.service

import javax.inject.Inject
import javax.inject.Singleton
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.storage.repository.PresenceDndRepository
import com.vallelix.usecase.DndStatusUseCase
import org.json.JSONObject

@Singleton
class DndService @Inject constructor(
    private val notificationBus: NotificationBus,
    private val dndStatusUseCase: DndStatusUseCase,
    private val presenceDndRepository: PresenceDndRepository
) : NotificationBus.ChannelListener {

    /**
     * Listeners are called in the order they were added. A listener added twice is called twice.
     */
    private val listeners = mutableListOf<Listener>()

    interface Listener {
        fun onDndChange(userEid: String, enabled: Boolean)
    }

    fun init(network: NetworkResponse) {
        notificationBus.subscribe("dnd:${network.eid}", this)
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun onNotification(data: JSONObject) {
        // Messages that lack either key are ignored, so the opt defaults never stand in for absent
        // fields.
        if (data.has("user") && data.has("enabled")) {
            val userEid = data.optString("user")
            val currentUserDnd = data.optBoolean("enabled")
            notifyDndChange(userEid, currentUserDnd)
        }
    }

    private fun notifyDndChange(userEid: String, enabled: Boolean) {
        dndStatusUseCase.updateDndInStorage(userEid, enabled)
        notifyListeners(userEid, enabled)
        presenceDndRepository.saveUserDnd(userEid, enabled)
    }

    private fun notifyListeners(userEid: String, enabled: Boolean) {
        listeners.forEach {
            it.onDndChange(userEid, enabled)
        }
    }
}
