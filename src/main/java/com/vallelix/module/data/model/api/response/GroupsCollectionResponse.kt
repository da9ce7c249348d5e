/*
 * Gson model of a group listing, with groups under "_embedded" and counts under "_meta".
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class GroupsCollectionResponse(
    @SerializedName("_embedded") val embedded: Embedded?,
    @SerializedName("_meta") val meta: Meta?
) {
    /**
     * Returns an empty list when embedded or its groups are null.
     */
    val groups: List<GroupResponse> get() = embedded?.groups.orEmpty()

    data class Meta(val totalMemberships: Int, val numDisabledNotifications: Int)

    data class Embedded(val groups: List<GroupResponse>)
}
