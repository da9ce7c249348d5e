/*
 * Gson-mapped conversation whose last message is read from the JSON _embedded object into
 * Embedded.lastMessage.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ConversationResponse(
    @SerializedName("EID") val eid: String,
    @SerializedName("_embedded") val embedded: Embedded
) {
    data class Embedded(val lastMessage: MessageResponse)
}
