/*
 * Gson-mapped chat summary whose participants come from the JSON object under the key _embedded
 * and are read into Embedded.participants as UserResponse items.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ChatInfoResponse(
    @SerializedName("EID") val eid: String,
    val conversationType: String,
    val started: Date,
    val lastUpdated: Date,
    val title: String,
    val iconThumbnailUrl: String,
    val numUnreadMessages: Int,
    val numParticipants: Int,
    @SerializedName("_embedded") val embedded: Embedded
) {
    data class Embedded(val participants: List<UserResponse>)
}
