/*
 * Declares suspend Retrofit endpoints for full search and for suggestions within a network, both
 * driven by the q query parameter and a type filter.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.SearchResponse
import com.vallelix.module.data.model.api.response.SuggestionsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchService {
    /**
     * offset defaults to 0, so Kotlin callers may omit it for the first page. Every allowList
     * entry is appended as an extra query parameter after the named ones, and embed and type are
     * sent as given.
     */
    @GET("networks/{network_eid}/search/")
    suspend fun search(
        @Path("network_eid") networkEid: String,
        @Query("q") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int = 0,
        @Query("embed") embed: String,
        @Query("type") type: String,
        @QueryMap allowList: Map<String, String>
    ): SearchResponse

    /**
     * limit defaults to 10 when omitted; this route takes no offset or embed.
     */
    @GET("networks/{network_eid}/suggest/")
    suspend fun getSuggestions(
        @Path("network_eid") networkEid: String,
        @Query("q") query: String,
        @Query("limit") limit: Int = 10,
        @Query("type") type: String
    ): SuggestionsResponse
}
