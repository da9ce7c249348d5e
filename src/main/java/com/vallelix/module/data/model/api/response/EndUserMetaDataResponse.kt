package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class EndUserMetaDataResponse(
    val numUnreadConversations: Int,
    val numUnreadAlerts: Int,
    val numUnreadNewsItems: Int,
    val numAdminAlerts: Int,
    val numUnreadAlertsCoalesced: Int,
    val numNewTasks: Int,
    val permissions: String,
    @SerializedName("track") val trackingInfo: TrackingInfo?,
    private val accessPreconditions: List<AccessPreconditionResponse>?
) {
    data class TrackingInfo(
        val mixpanel: TrackingEntry
    ) {
        data class TrackingEntry(
            val id: String?,
            @SerializedName("tracking") val shouldTrack: Boolean,
            val properties: Map<String, String>?
        )
    }

    val pendingTermsAndConditionsPrecondition: AccessPreconditionResponse?
        get() = getPrecondition("accept_terms_of_service")

    val pendingPrivacyStatementPrecondition: AccessPreconditionResponse?
        get() = getPrecondition("accept_privacy_statement")

    val resetTemporaryPasswordPrecondition: AccessPreconditionResponse?
        get() = getPrecondition("reset_temporary_password")

    private fun getPrecondition(type: String): AccessPreconditionResponse? {
        return accessPreconditions.orEmpty().find { it.type == type }
    }
}
