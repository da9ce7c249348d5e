/*
 * Gson unwraps the response's "_embedded" object to reach its list of pinned messages.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class PinnedMessagesResponse(
    @SerializedName("_embedded")
    val embedded: Embedded
) {
    data class Embedded(
        val messages: List<MessageResponse>
    )
}
