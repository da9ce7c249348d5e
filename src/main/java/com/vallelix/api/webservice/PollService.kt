/*
 * Declares Retrofit endpoints for polls in a network: fetching with embedded related data,
 * creating and editing from a PollRequest, voting, unvoting, locking, unlocking and ending. Fetch,
 * lock and unlock each have an RxJava variant and a suspend Co variant on the same route. A vote
 * travels as a form-encoded field, while create and edit send PollRequest as the request body.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.ApiResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PollService {
    /**
     * The fixed embed list pulls related objects into one response; getPollCo repeats the same
     * string, so change both together.
     */
    @GET("networks/{network_eid}/polls/{poll_eid}/?embed=app,attachments,attendees,author,likers,mentionedUsers,recentCommenters,recipient,recipients,pinner")
    fun getPoll(@Path("network_eid") networkEid: String, @Path("poll_eid") messageEid: String): Single<MessageResponse>

    @GET("networks/{network_eid}/polls/{poll_eid}/?embed=app,attachments,attendees,author,likers,mentionedUsers,recentCommenters,recipient,recipients,pinner")
    suspend fun getPollCo(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") messageEid: String
    ): MessageResponse

    /**
     * Create and edit send the same PollRequest body; edit posts to the poll's own route rather
     * than using PUT.
     */
    @POST("networks/{network_eid}/polls/")
    suspend fun createPoll(
        @Path("network_eid") networkEid: String,
        @Body poll: PollRequest
    ): ApiResponse

    @POST("networks/{network_eid}/polls/{poll_eid}/")
    suspend fun editPoll(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") messageEid: String,
        @Body poll: PollRequest
    ): ApiResponse

    @FormUrlEncoded
    @POST("networks/{network_eid}/polls/{poll_eid}/vote")
    suspend fun vote(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String,
        @Field("answerEID") answerEid: String
    ): Response<Unit>

    /**
     * Posts with no body, so only the two path identifiers reach the server.
     */
    @POST("networks/{network_eid}/polls/{poll_eid}/unvote")
    suspend fun unVote(@Path("network_eid") networkEid: String, @Path("poll_eid") pollEid: String): Response<Unit>

    /**
     * The Completable completes on 2xx and errors otherwise, while lockCo on the same route
     * returns the raw Response without throwing on an error status.
     */
    @POST("networks/{network_eid}/polls/{poll_eid}/lock")
    fun lock(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String
    ): Completable

    @POST("networks/{network_eid}/polls/{poll_eid}/lock")
    suspend fun lockCo(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String
    ): Response<Unit>

    @POST("networks/{network_eid}/polls/{poll_eid}/unlock")
    fun unlock(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String
    ): Completable

    @POST("networks/{network_eid}/polls/{poll_eid}/unlock")
    suspend fun unlockCo(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String
    ): Response<Unit>

    /**
     * The parameter named messageEid fills the poll_eid placeholder.
     */
    @POST("networks/{network_eid}/polls/{poll_eid}/end")
    suspend fun end(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") messageEid: String
    ): Response<Unit>
}
