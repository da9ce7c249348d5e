/*
 * Declares the Retrofit HTTP endpoints for reading, posting, editing, deleting, reporting and
 * marking messages in a network, plus URL metadata lookup, event reminders and edit history.
 * Retrofit builds the implementation from the annotations and fills each @Path value into its
 * matching placeholder. Several routes appear twice or three times: a variant returning an RxJava
 * Single, Completable or a Call, and a suspend variant, usually suffixed Co, on the same HTTP
 * route. Suspend methods that return a plain body type throw HttpException on a non-2xx status.
 * Those returning Response<Unit> leave the status check to the caller.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.MessageRequest

import com.vallelix.module.data.model.api.request.EditedMessageRequest
import com.vallelix.module.data.model.api.request.NewMessageRequest
import com.vallelix.module.data.model.api.request.SetEventRemindersRequest
import com.vallelix.module.data.model.api.response.ApiResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse
import com.vallelix.module.data.model.api.response.SetEventRemindersResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MessageService {
    /**
     * The fixed query string embeds attachments, author and mentioned users and limits those two
     * user objects to the listed properties. Retrofit appends offset, limit and every params entry
     * after it, so params must not repeat keys already fixed here.
     */
    @GET("networks/{network_eid}/messages/?embed=messages.attachments,messages.author,messages.mentionedUsers&properties[author]=avatarThumbnailUrl,EID,external,fullName,headerBackgroundUrl,jobTitle,deleted,userState&properties[mentionedUsers]=avatarThumbnailUrl,EID,external,fullName,headerBackgroundUrl,jobTitle,deleted,userState")
    suspend fun getMessages(
        @Path("network_eid") networkEid: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @QueryMap params: Map<String, String>
    ): MessagesCollectionResponse

    /**
     * No embed is fixed on this route, so the params map is the whole query string. The Single
     * emits the parsed body, or errors with HttpException on a non-2xx status.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/")
    fun getMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @QueryMap params: Map<String, String>
    ): Single<MessageResponse>

    /**
     * Same route and parameters as getMessage, for coroutine callers; keep the two in step when
     * changing either.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/")
    suspend fun getMessageCo(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @QueryMap params: Map<String, String>
    ): MessageResponse

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike relative routes such as markread. The Completable completes
     * on 2xx and errors otherwise.
     */
    @POST("/networks/{network_eid}/messages/{message_eid}/report")
    fun reportMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Completable

    /**
     * Response<Unit> means an HTTP error status does not throw, so callers must check
     * isSuccessful; network failures still throw.
     */
    @POST("/networks/{network_eid}/messages/{message_eid}/report")
    suspend fun reportMessageCo(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Response<Unit>

    /**
     * Three methods share this route. Nothing is sent until the caller executes or enqueues this
     * Call, while reportUserCo returns the raw Response and reportUserRx signals completion or
     * error.
     */
    @POST("/networks/{network_eid}/users/{user_eid}/report")
    fun reportUser(@Path("network_eid") networkEid: String, @Path("user_eid") userEid: String): Call<Void>

    @POST("/networks/{network_eid}/users/{user_eid}/report")
    suspend fun reportUserCo(@Path("network_eid") networkEid: String, @Path("user_eid") userEid: String): Response<Unit>

    @POST("/networks/{network_eid}/users/{user_eid}/report")
    fun reportUserRx(@Path("network_eid") networkEid: String, @Path("user_eid") userEid: String): Completable

    /**
     * Posts to markread, a different route from the read route used by markMessageRead, though
     * both take the same two identifiers.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/markread")
    fun markNewsItemRead(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Completable

    @POST("networks/{network_eid}/messages/{message_eid}/markread")
    suspend fun markNewsItemReadCo(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Response<Unit>

    @POST("networks/{network_eid}/messages/{message_eid}/read")
    fun markMessageRead(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Completable

    @POST("networks/{network_eid}/messages/{message_eid}/read")
    suspend fun markMessageReadCo(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Response<Unit>

    @POST("networks/{network_eid}/messages/{news_eid}/markacknowledged")
    suspend fun markAcknowledged(
        @Path("network_eid") networkEid: String,
        @Path("news_eid") newsEid: String
    ): Response<Unit>

    /**
     * Shares this route with postMessage and differs only in body type, so the serialized body
     * decides what the server receives.
     */
    @POST("networks/{network_eid}/messages/")
    suspend fun createMessage(
        @Path("network_eid") networkEid: String,
        @Body newMessageRequest: NewMessageRequest
    ): ApiResponse

    /**
     * The body comes before the path here, unlike createMessage. Retrofit matches parameters by
     * annotation, so the order matters only to callers.
     */
    @POST("networks/{network_eid}/messages/")
    suspend fun postMessage(
        @Body message: MessageRequest.MessageWithAttachments,
        @Path("network_eid") networkEid: String
    ): ApiResponse

    @POST("networks/{network_eid}/messages/{message_eid}/replies/")
    suspend fun replyToUpdateMessage(
        @Body message: MessageRequest.MessageWithAttachments,
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): ApiResponse

    /**
     * Edits are sent as a POST with the edited body to the message's own route, not as PUT or
     * PATCH.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/")
    suspend fun updateMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Body editedMessageRequest: EditedMessageRequest
    ): Response<Unit>

    /**
     * The Completable completes on a 2xx response; deleteMessageCo below hits the same route but
     * returns the raw Response.
     */
    @DELETE("networks/{network_eid}/messages/{message_eid}/")
    fun deleteMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Completable

    @DELETE("networks/{network_eid}/messages/{message_eid}/")
    suspend fun deleteMessageCo(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Response<Unit>

    /**
     * Retrofit URL-encodes the query value, so callers pass the raw URL. This is the only route
     * here without a network segment.
     */
    @GET("urls/meta/")
    suspend fun getUrlMetadata(@Query("url") url: String): MessageResponse.Embed

    /**
     * The route is under events while the parameter is named messageEid. Like the report routes,
     * its leading slash resolves from the host root.
     */
    @POST("/networks/{network_eid}/events/{message_eid}/reminders/")
    suspend fun setEventReminder(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Body setEventRemindersRequest: SetEventRemindersRequest
    ): SetEventRemindersResponse

    /**
     * Beyond getMessages, this also embeds videos, files and images and restricts mentionedUsers
     * to EID and fullName. It sends no offset or limit.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/history?embed=messages.attachments,messages.videos,messages.files,messages.images,messages.author,messages.mentionedUsers&properties[author]=avatarThumbnailUrl,EID,external,fullName,deleted,userState&properties[mentionedUsers]=EID,fullName")
    suspend fun getMessageHistory(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): MessagesCollectionResponse
}
