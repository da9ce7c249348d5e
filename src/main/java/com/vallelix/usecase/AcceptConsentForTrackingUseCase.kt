package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.TrackingService
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.TrackingRepository

/**
 * Sends the active user's answer to the tracking consent prompt (or the "share usage data" setting), then keeps
 * the tracking entry the server returns, so that analytics follow the answer, and stores the answer on the
 * cached profile, so that the prompt isn't shown again.
 */
class AcceptConsentForTrackingUseCase @Inject constructor(
    private val trackingService: TrackingService,
    private val trackingRepository: TrackingRepository,
    private val dbHandler: IDBHandler
) {

    suspend fun execute(networkEid: String, isAccept: Boolean) {
        val activeUser = dbHandler.activeProfileUser ?: error("No active user to give tracking consent for")

        val response = if (isAccept) {
            trackingService.acceptTracking(networkEid, activeUser.eid)
        } else {
            trackingService.declineTracking(networkEid, activeUser.eid)
        }
        response.data?.trackingInfo?.let { trackingRepository.saveTrackingEntry(it.mixpanel) }

        val trackingBehaviour = if (isAccept) UserResponse.TrackingBehaviour.ACCEPTED else UserResponse.TrackingBehaviour.DECLINED
        // Read again: the profile may have been refreshed while the request ran
        val profileUser = dbHandler.activeProfileUser ?: activeUser
        dbHandler.replaceUser(profileUser.copy(trackingBehaviour = trackingBehaviour), true)
    }
}
