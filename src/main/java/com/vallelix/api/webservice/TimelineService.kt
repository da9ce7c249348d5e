/*
 * Retrofit suspend calls that read a timeline's pinned messages and pin or unpin one; the pin
 * calls return nothing, so only failures reach the caller.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.PinRequest
import com.vallelix.module.data.model.api.response.PinnedMessagesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The pinned messages of a timeline (network, or a group / user thread) and pinning / unpinning. */
interface TimelineService {

    /**
     * The embed list is fixed in the path, and a null threadId leaves out the thread parameter,
     * which gives the pins of the network timeline.
     */
    @GET("networks/{network_eid}/pinned-messages/?embed=app,attachments,author,recipients,pinner,mentionedUsers")
    suspend fun getPinnedMessages(
        @Path("network_eid") networkEid: String,
        @Query("thread") threadId: String?
    ): PinnedMessagesResponse

    @POST("networks/{network_eid}/pin")
    suspend fun pinMessageCo(@Path("network_eid") networkEid: String, @Body pinRequest: PinRequest)

    @POST("networks/{network_eid}/unpin")
    suspend fun unpinMessageCo(@Path("network_eid") networkEid: String, @Body pinRequest: PinRequest)
}
