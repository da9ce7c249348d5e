/*
 * Retrofit coroutine endpoints that read a network's activity-control statement and conditions and
 * record a user's acceptance.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.ActivityControlResponse
import com.vallelix.module.data.model.api.response.ActivityControlStatementResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ActivityControlService {

    /**
     * These paths start with a slash, so Retrofit resolves them from the host root rather than
     * under any path in the base URL.
     */
    @GET("/networks/{network_eid}/activity-control-statement/")
    suspend fun getActivityControlStatement(
        @Path("network_eid") networkEid: String
    ): ActivityControlStatementResponse

    @GET("/networks/{network_eid}/aggregate/?embed=networkProfile&properties[networkProfile]=activityControl")
    suspend fun getActivityControlConditions(
        @Path("network_eid") networkEid: String,
        @Query("timezone") timeZone: String
    ): ActivityControlResponse

    /**
     * Returning Response<Unit> means an HTTP error status does not throw; the caller checks the
     * status.
     */
    @POST("/networks/{network_eid}/users/{user_eid}/accept-activity-control")
    suspend fun acceptActivityControlStatement(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): Response<Unit>
}
