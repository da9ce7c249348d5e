package com.vallelix.ui.state

/**
 * Marker for the states a ViewModel exposes to its screen.
 */
interface UiState
