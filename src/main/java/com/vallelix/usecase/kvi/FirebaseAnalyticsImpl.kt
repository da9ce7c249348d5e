package com.vallelix.usecase.kvi

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.vallelix.Environment
import javax.inject.Inject

/** Sends the app's events to Firebase Analytics while the user allows tracking (not from development builds). */
class FirebaseAnalyticsImpl @Inject constructor(
    private val environment: Environment,
    private val firebaseAnalytics: FirebaseAnalytics,
) : Analytics {

    override fun init(trackingModel: TrackingModel) {
        val model = trackingModel as? TrackingModel.MixPanel ?: return
        val enabled = model.trackingEnabled && !environment.isDevelopmentBuild
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
        if (enabled) firebaseAnalytics.setUserId(model.sessionEid)
    }

    override fun clearAll() = firebaseAnalytics.resetAnalyticsData()

    override fun logEvent(event: Event, immediate: Boolean) = when (event) {
        is Event.Screen -> firebaseAnalytics.logEvent(SCREEN_VIEW, bundleOf(SCREEN_NAME to event.screenName))
        is Event.SimpleEvent -> firebaseAnalytics.logEvent(event.name.toEventName(), bundleOf(*event.properties.orEmpty().toList().toTypedArray()))
        Event.Login -> firebaseAnalytics.logEvent(LOGIN, null)
        Event.Test -> firebaseAnalytics.logEvent(TEST, null)
    }

    // Firebase keeps events itself and sends them in batches
    override fun sendEvents() = Unit

    /** Firebase event names are letters, digits and underscores, starting with a letter, at most 40 long. */
    private fun String.toEventName() = replace(Regex("[^A-Za-z0-9]+"), "_").trim('_').take(40)

    private companion object {
        const val SCREEN_VIEW = "screen_view"
        const val SCREEN_NAME = "screen_name"
        const val LOGIN = "login"
        const val TEST = "test"
    }
}
