/*
 * Wraps a downstream collector so that, during collection, any value that is not a PollAction,
 * null included, is dropped.
 */
package com.vallelix.feature.poll

import com.vallelix.viewmodel.delegates.poll.PollAction

import kotlinx.coroutines.flow.FlowCollector

class ActionFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Passes on only poll actions
        if (value is PollAction) collector.emit(value)
    }
}
