/*
 * Retrofit coroutine endpoints for the spotlight of a network or of one group within it.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.FeaturedResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface FeaturedService {

    /**
     * Wrapped in Response, so error statuses return with a null body.
     */
    @GET("networks/{network_eid}/spotlight/")
    suspend fun getForNetwork(@Path("network_eid") networkEid: String): Response<FeaturedResponse>

    @GET("networks/{network_eid}/groups/{group_eid}/spotlight/")
    suspend fun getForGroup(
        @Path("network_eid") networkEid: String,
        @Path("group_eid") groupEid: String,
    ): Response<FeaturedResponse>
}
