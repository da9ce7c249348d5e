package com.vallelix.viewmodel.rx

import com.vallelix.ui.state.UiStateWithId

/**
 * Holds a value that a state delivers only once.
 *
 * The first state that reads it claims it; reads through that same state (same id) get the value again, any other
 * state (a copy made later, or the same state after [UiStateWithId.resetId] for a new observer) gets null.
 */
class OneShot<out T>(private val content: T?) {

    private var consumedByStateId: Long? = null

    /** The content, whether consumed or not (for reducers that carry it over). */
    val value: T? get() = content

    @Synchronized
    fun get(state: UiStateWithId): T? {
        val consumer = consumedByStateId
        return when (consumer) {
            null -> {
                consumedByStateId = state.stateId
                content
            }
            state.stateId -> content
            else -> null
        }
    }

    override fun toString(): String = "OneShot(content=$content, consumedByStateId=$consumedByStateId)"

    companion object {
        fun <T> empty(): OneShot<T> = OneShot(null)
    }
}
