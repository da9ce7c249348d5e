/*
 * Wraps the alert list that the API nests under "_embedded". Both the wrapper and the list may be
 * null.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class AlertsCollectionResponse(
    @SerializedName("_embedded")
    val embedded: Embedded?
) {

    data class Embedded(
        val alerts: List<AlertResponse>?
    )
}
