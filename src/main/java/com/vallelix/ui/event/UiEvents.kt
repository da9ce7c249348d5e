package com.vallelix.ui.event

/**
 * Marker for the one-off events a ViewModel sends to its screen (wrapped in an [Event], observed with an
 * [EventObserver]).
 */
interface UiEvents
