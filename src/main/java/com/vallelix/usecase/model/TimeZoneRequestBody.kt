package com.vallelix.usecase.model

import com.google.gson.annotations.SerializedName

/** Body of POST networks/{network_eid}/users/{user_eid}/timezone: the user's zone id, e.g. "Europe/Amsterdam". */
data class TimeZoneRequestBody(
    @SerializedName("timezone") val timezone: String
)
