package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.FeedbackResponse
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.RecipientsCollectionResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Coroutine twin of [VallelixService]: the same endpoints, as suspend functions.
 */
interface VallelixServiceCo {

    @GET("networks/{network_eid}/")
    suspend fun getNetwork(@Path("network_eid") networkEid: String): NetworkResponse

    @POST("networks/{network_eid}/users/{user_eid}/settings/")
    suspend fun updateSettings(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String,
        @Body updateSettingsRequest: UserSettingsResponse
    ): FeedbackResponse

    @GET("networks/{network_eid}/messages/{message_eid}/recipients/?embed=recipients")
    suspend fun getMessageRecipients(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): RecipientsCollectionResponse
}
