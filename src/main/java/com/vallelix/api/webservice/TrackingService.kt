package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.TrackingResponse
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The user's consent to usage tracking in a network. The answer carries the tracking entry that applies from
 * then on (for Mixpanel: the session id, whether to track, the session properties).
 */
interface TrackingService {

    @POST("networks/{network_eid}/users/{user_eid}/tracking/accept")
    suspend fun acceptTracking(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): TrackingResponse

    @POST("networks/{network_eid}/users/{user_eid}/tracking/decline")
    suspend fun declineTracking(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): TrackingResponse
}
