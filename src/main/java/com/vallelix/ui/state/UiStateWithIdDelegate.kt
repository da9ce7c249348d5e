package com.vallelix.ui.state

import java.util.concurrent.atomic.AtomicLong

/**
 * Gives every state instance its own id: `data class XState(...) : UiStateWithId by UiStateWithIdDelegate()`.
 */
class UiStateWithIdDelegate : UiStateWithId {

    @Volatile
    override var stateId: Long = nextId()
        private set

    override fun resetId() {
        stateId = nextId()
    }

    private companion object {
        private val lastId = AtomicLong()

        fun nextId(): Long = lastId.incrementAndGet()
    }
}
