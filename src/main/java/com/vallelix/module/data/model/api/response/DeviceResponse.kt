package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class DeviceResponse(
    val type: String,
    val deviceId: String,
    val notificationTypes: Map<NotificationTypeResponse, Boolean>,
    val privacyLevel: PrivacyLevel,
    val whitelabelApp: String?,
) {
    enum class PrivacyLevel {
        @SerializedName("low") LOW,
        @SerializedName("medium") MEDIUM,
        @SerializedName("high") HIGH,
    }

    companion object {
        const val ANDROID_TYPE = "android"
    }
}
