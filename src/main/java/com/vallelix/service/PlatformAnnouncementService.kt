/*
 * Listens on the "platform_announcement" channel of NotificationBus and mirrors announcements
 * locally. A message lacking id or type clears the stored announcement; any other message is
 * parsed with Gson into PlatformAnnouncementPayload and handed to the save use case. subscribe and
 * unsubscribe pass the same listener instance, so unsubscribe detaches exactly what subscribe
 * attached.
 */
package com.vallelix.service

import javax.inject.Inject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.vallelix.module.data.model.api.websocket.PlatformAnnouncementPayload
import com.vallelix.storage.repository.PlatformAnnouncementRepository
import com.vallelix.usecase.SaveNewPlatformAnnouncementUseCase
import com.vallelix.util.Logger
import org.json.JSONObject

class PlatformAnnouncementService @Inject constructor(
    private val notificationBus: NotificationBus,
    private val platformAnnouncementRepository: PlatformAnnouncementRepository,
    private val saveNewPlatformAnnouncementUseCase: SaveNewPlatformAnnouncementUseCase,
    private val gson: Gson
) {

    private val channelListener = NotificationBus.ChannelListener { data ->
        if (data.isNull("id") || data.isNull("type")) {
            clearLocalAnnouncement()
        } else {
            saveAnnouncement(data)
        }
    }

    private fun clearLocalAnnouncement() {
        platformAnnouncementRepository.clear()
    }

    private fun saveAnnouncement(data: JSONObject) {
        try {
            val payload = gson.fromJson(data.toString(), PlatformAnnouncementPayload::class.java)
            saveNewPlatformAnnouncementUseCase.execute(payload)
        } catch (exception: JsonSyntaxException) {
            // A payload that Gson cannot parse is only logged, and the stored announcement stays
            // as it was.
            Logger.reportWarning(TAG, "Unexpected message received by Emitter", exception)
        }
    }

    fun subscribe() {
        notificationBus.subscribe("platform_announcement", channelListener)
    }

    fun unsubscribe() {
        notificationBus.unsubscribe("platform_announcement", channelListener)
    }

    companion object {
        private val TAG = this::class.java.simpleName
    }
}
