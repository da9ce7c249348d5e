/*
 * Retrofit suspend endpoint that lists a network's tags, which the reply wraps in an _embedded
 * object.
 */
package com.vallelix.api.webservice

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.response.TagResponse
import retrofit2.http.GET
import retrofit2.http.Path

/** The tags of a network that tasks can carry. */
interface TagService {

    @GET("networks/{network_eid}/tags/")
    suspend fun getTags(@Path("network_eid") networkEid: String): TagsResponse

    data class TagsResponse(@SerializedName("_embedded") val embedded: Embedded?) {
        data class Embedded(val tags: List<TagResponse>?)

        /**
         * A null embedded object or tag list gives an empty list, so callers need no null checks.
         */
        val tags: List<TagResponse>
            get() = embedded?.tags ?: emptyList()
    }
}
