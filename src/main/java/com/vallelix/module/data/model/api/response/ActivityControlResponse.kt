package com.vallelix.module.data.model.api.response

/**
 * GET networks/{network_eid}/aggregate/?embed=networkProfile&properties[networkProfile]=activityControl:
 * the user's usage of the day against the network's daily limit.
 */
data class ActivityControlResponse(
    val _embedded: Embedded?
) {
    data class Embedded(
        val networkProfile: NetworkProfile?
    )

    data class NetworkProfile(
        val activityControl: ActivityControl?
    )

    data class ActivityControl(
        /** Seconds the user used the app today. */
        val durationSeconds: Long?,
        /** Seconds a day the user may use the app. */
        val limitSeconds: Long?,
        /** True when the limit does not apply to the user. */
        val exempt: Boolean
    )
}
