/*
 * Forwards only ComposeAction.InitRecipient values to the typed collector, and drops any other
 * value without error.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector

class InitRecipientActionCollector(private val collector: FlowCollector<ComposeAction.InitRecipient>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is ComposeAction.InitRecipient) {
            collector.emit(value)
        }
    }
}
