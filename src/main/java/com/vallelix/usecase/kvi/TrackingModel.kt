package com.vallelix.usecase.kvi

/** What an analytics back end is told when it starts: whether and how to track the user. */
sealed class TrackingModel {
    data class MixPanel(
        val trackingEnabled: Boolean,
        val shouldTrackSessionProperties: Boolean,
        val sessionEid: String?,
        val properties: Map<String, String>?
    ) : TrackingModel()
}
