/*
 * Retrofit suspend endpoints for network details, per-user settings, message recipients, message
 * actions and the timeline. The read calls return parsed bodies. The action calls return a raw
 * Response<Unit>, so Retrofit raises no HttpException for a failed status and the caller reads the
 * status from the response.
 */
package com.vallelix.api.webservice

import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.Response
import com.vallelix.module.data.model.api.response.FeedbackResponse
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse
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

    @GET("networks/{network_eid}/users/{user_eid}/settings/")
    suspend fun getSettings(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): UserSettingsResponse

    /**
     * Sends a whole UserSettingsResponse back as the body, so an update posts the settings object
     * as read with getSettings, with the changes applied to it.
     */
    @POST("networks/{network_eid}/users/{user_eid}/settings/")
    suspend fun updateSettings(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String,
        @Body updateSettingsRequest: UserSettingsResponse
    ): FeedbackResponse

    /**
     * Recipients are paged by limit and offset and embedded in the reply.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/recipients/?embed=recipients")
    suspend fun getMessageRecipients(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): RecipientsCollectionResponse

    /**
     * Like and unlike, and also subscribe and unsubscribe, are separate POST paths rather than one
     * toggle, so the caller picks the call that matches the state it wants.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/like")
    suspend fun likeMessage(@Path("network_eid") networkEid: String, @Path("message_eid") messageEid: String): Response<Unit>

    @POST("networks/{network_eid}/messages/{message_eid}/unlike")
    suspend fun unlikeMessage(@Path("network_eid") networkEid: String, @Path("message_eid") messageEid: String): Response<Unit>

    @POST("networks/{network_eid}/messages/{message_eid}/subscribe")
    suspend fun subscribeToMessage(@Path("network_eid") networkEid: String, @Path("message_eid") messageEid: String): Response<Unit>

    @POST("networks/{network_eid}/messages/{message_eid}/unsubscribe")
    suspend fun unsubscribeFromMessage(@Path("network_eid") networkEid: String, @Path("message_eid") messageEid: String): Response<Unit>

    /**
     * Both form posts go to the same message path with a single field each, so one call changes
     * only commentable or only locked; Retrofit sends the Boolean as "true" or "false".
     */
    @FormUrlEncoded
    @POST("networks/{network_eid}/messages/{message_eid}/")
    suspend fun setMessageCommentable(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Field("commentable") commentable: Boolean
    ): Response<Unit>

    @FormUrlEncoded
    @POST("networks/{network_eid}/messages/{message_eid}/")
    suspend fun lockMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Field("locked") locked: Boolean
    ): Response<Unit>

    /** The top-level messages of a timeline, newest first: the network's, or a group's / user's ([thread]). */
    @GET("networks/{network_eid}/messages/?embed=app,attachments,author,recipients,recipient,pinner,mentionedUsers,recentCommenters")
    suspend fun getTimeline(
        @Path("network_eid") networkEid: String,
        @Query("thread") thread: String?,
        @Query("date_before") dateBefore: String?,
        @Query("limit") limit: Int
    ): MessagesCollectionResponse
}
