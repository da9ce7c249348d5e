/*
 * Gson unwraps the groups list from the response's "_embedded" object.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class RecipientGroupsCollectionResponse(
    @SerializedName("_embedded")
    val embedded: Embedded?
) {
    /**
     * Returns an empty list when "_embedded" is missing, so callers need no null check.
     */
    val groups: List<RecipientGroupResponse>
        get() = embedded?.groups.orEmpty()

    data class Embedded(
        val groups: List<RecipientGroupResponse>
    )
}
