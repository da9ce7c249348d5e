/*
 * Message type with a restriction state whose four enum values encode two independent flags,
 * locked and comments disabled.
 */
package com.vallelix.module.data.model.domain

interface RestrictableModel : MessageModel {
    val restrictionState: State

    enum class State {
        LOCKED,
        NO_INTERACTIONS,
        OPEN,
        LOCKED_NO_INTERACTIONS;

        /**
         * LOCKED_NO_INTERACTIONS sets both flags; OPEN sets neither.
         */
        val isLocked: Boolean
            get() = (this == LOCKED) || (this == LOCKED_NO_INTERACTIONS)

        val isCommentsDisabled: Boolean
            get() = (this == NO_INTERACTIONS) || (this == LOCKED_NO_INTERACTIONS)
    }
}
