/*
 * Contract each analytics provider implements: setup, event logging, sending and clearing.
 */
package com.vallelix.usecase.kvi

interface Analytics {
    fun init(trackingModel: TrackingModel)

    fun clearAll()

    fun logEvent(event: Event, immediate: Boolean = false)
    fun sendEvents()
}
