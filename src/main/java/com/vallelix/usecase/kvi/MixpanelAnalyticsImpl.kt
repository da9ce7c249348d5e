/*
 * Sends events to Mixpanel through one client that is created by init and shared by all other
 * calls. While no client is held, for example before init, after clearAll, or when tracking is off
 * or the token is empty, logging and flushing do nothing. Call init before logging, and again
 * whenever consent or the session changes.
 */
package com.vallelix.usecase.kvi

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.vallelix.Environment
import com.vallelix.util.SharedStorageUtils
import javax.inject.Inject
import javax.inject.Singleton

/** Sends the app's events to Mixpanel while the user allows tracking; inactive without the environment's project token. */
@Singleton
class MixpanelAnalyticsImpl @Inject constructor(
    private val environment: Environment,
    private val mixpanelContext: MixpanelContext,
    private val context: Context,
    private val sharedStorageUtils: SharedStorageUtils,
) : Analytics {

    /**
     * Non-null only between a successful init and the next clearAll, or an init that turns
     * tracking off.
     */
    private var mixpanel: MixpanelAPI? = null

    override fun init(trackingModel: TrackingModel) {
        val model = trackingModel as? TrackingModel.MixPanel ?: return
        // Tracking switched off opts out any client from an earlier init and drops it, so later
        // events are skipped.
        if (!model.trackingEnabled || environment.mixpanelToken.isEmpty()) {
            mixpanel?.optOutTracking()
            mixpanel = null
            return
        }
        mixpanel = mixpanelContext.getInstance(context, environment.mixpanelToken).apply {
            optInTracking()
            // The user is identified only when the model carries a session eid.
            model.sessionEid?.let(::identify)
            val network = mapOf("network" to sharedStorageUtils.networkEid)
            // Every event gets the network eid as a super property, plus the model's properties
            // when the model asks for them. In a map sum the right side wins, so a "network" key
            // in properties replaces the eid. Example: network "n1" and properties {role=admin}
            // give {network=n1, role=admin}.
            registerSuperPropertiesMap(if (model.shouldTrackSessionProperties) network + model.properties.orEmpty() else network)
        }
    }

    /**
     * Resets Mixpanel's stored identity and super properties, and drops the client until the next
     * init.
     */
    override fun clearAll() {
        mixpanel?.reset()
        mixpanel = null
    }

    override fun logEvent(event: Event, immediate: Boolean) {
        val client = mixpanel ?: return
        when (event) {
            is Event.Screen -> client.trackMap(SCREEN_EVENT, mapOf("screen" to event.screenName))
            is Event.SimpleEvent -> client.trackMap(event.name, event.properties.orEmpty())
            Event.Login -> client.track(LOGIN_EVENT)
            Event.Test -> client.track(TEST_EVENT)
        }
        // Immediate events are flushed at once; the rest wait for sendEvents or Mixpanel's own
        // batching.
        if (immediate) client.flush()
    }

    override fun sendEvents() {
        mixpanel?.flush()
    }

    private companion object {
        const val SCREEN_EVENT = "Screen view"
        const val LOGIN_EVENT = "Login"
        const val TEST_EVENT = "Test"
    }
}
