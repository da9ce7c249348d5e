/*
 * Retrofit suspend endpoints for a network's tasks. Three list queries share the same paging,
 * filter and sort parameters, and there are also calls to fetch, create, patch and delete a single
 * task and to toggle its completion. Every task comes back as a message response. Completion is a
 * single sub-resource: PUT marks a task completed, and DELETE on the same path returns it to
 * ongoing.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.CreateTaskRequest
import com.vallelix.module.data.model.api.request.UpdateTaskRequest
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** Tasks of a network: lists (all, mine, assigned by me to others), one task, create, edit, status and delete. */
interface TaskService {

    /**
     * Retrofit leaves out query parameters passed as null, so complete, tags, the date bounds,
     * recipients, creator and recipient filter only when set, and orderOptionsMap adds its entries
     * as extra query pairs; despite their names, the date parameters are sent as due_before and
     * due_after.
     */
    @GET("networks/{network_eid}/tasks/")
    suspend fun getTasks(
        @Path("network_eid") networkEid: String,
        @Query("embed") embed: String,
        @Query("properties[recipients]") recipientsFields: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("complete") complete: Boolean?,
        @Query("tags") tags: String?,
        @QueryMap orderOptionsMap: Map<String, String>,
        @Query("due_before") beforeCreatedDate: String?,
        @Query("due_after") afterCreatedDate: String?,
        @Query("recipients") messageRecipients: String?,
        @Query("creator") creatorEid: String?,
        @Query("recipient") recipientEid: String?,
    ): MessagesCollectionResponse

    /**
     * Takes the same filters as getTasks, but the user eid in the path scopes the list, and there
     * is no creator or recipient filter.
     */
    @GET("networks/{network_eid}/users/{user_eid}/tasks/")
    suspend fun getMyTasks(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") myEid: String,
        @Query("embed") embed: String,
        @Query("properties[recipients]") recipientsFields: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("complete") complete: Boolean?,
        @Query("tags") tags: String?,
        @QueryMap orderOptionsMap: Map<String, String>,
        @Query("due_before") beforeCreatedDate: String?,
        @Query("due_after") afterCreatedDate: String?,
        @Query("recipients") messageRecipients: String?,
    ): MessagesCollectionResponse

    /**
     * myEid goes to not_recipient and creatorEid to creator, and both are required; for example,
     * the user's own eid in both gives the tasks that user created without being a recipient.
     */
    @GET("networks/{network_eid}/tasks/other/")
    suspend fun getOtherTasks(
        @Path("network_eid") networkEid: String,
        @Query("not_recipient") myEid: String,
        @Query("creator") creatorEid: String,
        @Query("embed") embed: String,
        @Query("properties[recipients]") recipientsFields: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("complete") complete: Boolean?,
        @Query("tags") tags: String?,
        @QueryMap orderOptionsMap: Map<String, String>,
        @Query("due_before") beforeCreatedDate: String?,
        @Query("due_after") afterCreatedDate: String?,
        @Query("recipients") messageRecipients: String?,
    ): MessagesCollectionResponse

    /**
     * embed names the related objects that the server includes in the reply.
     */
    @GET("networks/{network_eid}/tasks/{task_eid}/")
    suspend fun getTask(
        @Path("network_eid") networkEid: String,
        @Path("task_eid") taskEid: String,
        @Query("embed") embed: String,
    ): MessageResponse

    @POST("networks/{network_eid}/tasks/")
    suspend fun createTask(
        @Path("network_eid") networkEid: String,
        @Body request: CreateTaskRequest,
    ): MessageResponse

    @PATCH("networks/{network_eid}/tasks/{task_eid}/")
    suspend fun updateTask(
        @Path("network_eid") networkEid: String,
        @Path("task_eid") taskEid: String,
        @Body request: UpdateTaskRequest,
    ): MessageResponse

    /**
     * Both completion calls return the updated task as a MessageResponse.
     */
    @PUT("networks/{network_eid}/tasks/{task_eid}/completed/")
    suspend fun markCompleted(@Path("network_eid") networkEid: String, @Path("task_eid") taskEid: String): MessageResponse

    @DELETE("networks/{network_eid}/tasks/{task_eid}/completed/")
    suspend fun markOngoing(@Path("network_eid") networkEid: String, @Path("task_eid") taskEid: String): MessageResponse

    /**
     * Returns a raw Response<Unit>, so Retrofit raises no HttpException for a failed status, and
     * the empty reply needs no body converter.
     */
    @DELETE("networks/{network_eid}/tasks/{task_eid}/")
    suspend fun deleteTask(@Path("network_eid") networkEid: String, @Path("task_eid") taskEid: String): retrofit2.Response<Unit>
}
