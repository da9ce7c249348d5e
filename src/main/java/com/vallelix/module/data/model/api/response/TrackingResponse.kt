/*
 * Wraps a status string with optional tracking details read from the JSON field "track", reusing
 * EndUserMetaDataResponse.TrackingInfo.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class TrackingResponse(
    val status: String,
    val data: Data?
) {
    data class Data(
        @SerializedName("track")
        val trackingInfo: EndUserMetaDataResponse.TrackingInfo?
    )
}
