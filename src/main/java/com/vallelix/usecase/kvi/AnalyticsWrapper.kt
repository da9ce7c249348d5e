/*
 * Forwards every analytics call to each injected provider in the set's iteration order, letting
 * callers use one Analytics.
 */
package com.vallelix.usecase.kvi

import javax.inject.Inject

class AnalyticsWrapper @Inject constructor(
    private val providers: Set<@JvmSuppressWildcards Analytics>
) : Analytics {

    override fun init(trackingModel: TrackingModel) {
        providers.forEach { it.init(trackingModel) }
    }

    override fun clearAll() {
        // Each provider sends its events before it is cleared.
        providers.forEach {
            it.sendEvents()
            it.clearAll()
        }
    }

    override fun logEvent(event: Event, immediate: Boolean) {
        providers.forEach { it.logEvent(event, immediate) }
    }

    override fun sendEvents() {
        providers.forEach { it.sendEvents() }
    }
}
