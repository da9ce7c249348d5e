/*
 * Gson fills this feedback reply; the uppercase JSON keys EID and ETC map to eid and etc.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class FeedbackResponse(
    @SerializedName("EID") val eid: String,
    val status: String,
    @SerializedName("ETC") val etc: String?,
    val uri: String?,
    val data: Map<String, String>?,
)
