package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class CustomPageResponse(
    @SerializedName("EID") val eid: String,
    val body: String,
    val icon: String,
    val title: String,
    val type: String?,
    val messageType: String?,
    @SerializedName("_embedded") val embedded: MessageResponse.Embedded?
)
