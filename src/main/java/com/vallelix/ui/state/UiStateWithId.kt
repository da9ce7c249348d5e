package com.vallelix.ui.state

/**
 * A [UiState] that carries an id, so that one-time values ([com.vallelix.viewmodel.rx.OneShot]) can tell which
 * state instance consumed them.
 */
interface UiStateWithId : UiState {

    val stateId: Long

    /**
     * Gives the state a new id, so that values it already delivered are not delivered again (e.g. to a new observer).
     */
    fun resetId()
}
