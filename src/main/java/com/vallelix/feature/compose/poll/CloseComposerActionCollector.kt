/*
 * Forwards only ComposeAction.CloseComposer values from an untyped flow to a typed collector, and
 * drops everything else.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector

class CloseComposerActionCollector(private val collector: FlowCollector<ComposeAction.CloseComposer>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is ComposeAction.CloseComposer) {
            collector.emit(value)
        }
    }
}
