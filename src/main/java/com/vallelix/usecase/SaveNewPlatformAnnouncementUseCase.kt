/*
 * Stores a platform announcement received as a websocket payload. It skips payloads whose id
 * matches the already stored announcement, and converts new ones into the domain model before
 * saving. Errors never reach the caller.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.gojuno.koptional.Some
import com.vallelix.module.data.model.api.websocket.PlatformAnnouncementPayload
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel
import com.vallelix.storage.repository.PlatformAnnouncementRepository
import com.vallelix.util.Logger

class SaveNewPlatformAnnouncementUseCase @Inject constructor(
    private val platformAnnouncementRepository: PlatformAnnouncementRepository
) {

    fun execute(platformAnnouncementResponse: PlatformAnnouncementPayload) {
        try {
            val existingPlatformAnnouncement = platformAnnouncementRepository.getPlatformAnnouncement()
            // For example, with stored id 7, a payload with id 7 returns early and a payload with
            // id 8 replaces the stored announcement.
            if (existingPlatformAnnouncement is Some && (platformAnnouncementResponse.id == existingPlatformAnnouncement.value.id)) return

            val platformAnnouncement = platformAnnouncementResponse.toModel()

            platformAnnouncementRepository.save(platformAnnouncement)
        } catch (e: Exception) {
            Logger.debug(TAG, "Error on saving platform announcement")
        }
    }

    /**
     * The date is taken from messageParameters and is null when those parameters are absent. The
     * last argument always starts out false.
     */
    fun PlatformAnnouncementPayload.toModel(): PlatformAnnouncementModel {
        return PlatformAnnouncementModel(
            id,
            PlatformAnnouncementModel.Type.fromString(type),
            messageParameters?.date,
            linkUrl,
            false
        )
    }

    companion object {
        private val TAG = javaClass.simpleName
    }
}
