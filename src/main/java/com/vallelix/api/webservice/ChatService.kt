/*
 * Retrofit coroutine endpoints for a conversation's participants and details, and for adding
 * participants or changing the title or avatar. Read calls return parsed bodies, while write calls
 * return Response<Unit>, so error statuses arrive as values rather than exceptions.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.AddParticipantsRequest
import com.vallelix.module.data.model.api.request.UpdateChatAvatarRequest
import com.vallelix.module.data.model.api.request.UpdateChatTitleRequest
import com.vallelix.module.data.model.api.response.ChatInfoResponse
import com.vallelix.module.data.model.api.response.UsersCollectionResponse
import com.vallelix.module.data.model.api.response.UsersEidsCollectionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatService {

    /**
     * Requests only EIDs and sends no offset, so one call returns at most limit participants,
     * which is 1000 unless the caller passes another value.
     */
    @GET("networks/{network_eid}/conversations/{conversation_eid}/participants/?properties[users]=EID")
    suspend fun getAllParticipantsEids(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") conversationEid: String,
        @Query("limit") limit: Int = 1_000,
    ): UsersEidsCollectionResponse

    /**
     * Pages participants sorted by full name ascending with users embedded; offset and limit
     * select the slice, e.g. offset 50 and limit 25 give entries 51 to 75.
     */
    @GET("networks/{network_eid}/conversations/{conversation_eid}/participants/?sort[fullName]=asc&embed=users&properties[users]=presenceStatus,dnd,avatarThumbnailUrl,deleted,userState,external,fullName,name,jobTitle")
    suspend fun getParticipantsCo(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") conversationEid: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): UsersCollectionResponse

    /**
     * Embeds participants with a fixed property list, so fields outside that list are not
     * requested.
     */
    @GET("networks/{network_eid}/conversations/{conversation_eid}/?embed=participants&properties[participants]=eid,fullName,external,avatarThumbnailUrl,name,jobTitle")
    suspend fun getChatInfo(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") conversationEid: String
    ): ChatInfoResponse

    @POST("networks/{network_eid}/conversations/{conversation_eid}/add-participants")
    suspend fun addParticipants(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") conversationEid: String,
        @Body participantsBody: AddParticipantsRequest
    ): Response<Unit>

    /**
     * updateTitle and updateAvatar post to the same URL; only the body type differs between the
     * two calls.
     */
    @POST("networks/{network_eid}/conversations/{conversation_eid}/")
    suspend fun updateTitle(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") conversationEid: String,
        @Body params: UpdateChatTitleRequest
    ): Response<Unit>

    @POST("networks/{network_eid}/conversations/{conversation_eid}/")
    suspend fun updateAvatar(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") conversationEid: String,
        @Body params: UpdateChatAvatarRequest
    ): Response<Unit>
}
