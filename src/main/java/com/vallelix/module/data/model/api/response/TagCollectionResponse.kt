/*
 * Reads the tag list nested under the JSON object "_embedded" and its "tags" array.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class TagCollectionResponse(
    @SerializedName("_embedded")
    val embedded: Embedded
) {
    data class Embedded(@SerializedName("tags") val tags: List<TagResponse>)
}
