/*
 * Gson maps a response whose recipient list sits inside an "_embedded" object, and either level
 * may be null.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class RecipientsCollectionResponse(
    @SerializedName("_embedded") val embedded: Embedded? = null
) {
    data class Embedded(
        val recipients: List<MessageResponse.Recipient>? = null
    )
}
