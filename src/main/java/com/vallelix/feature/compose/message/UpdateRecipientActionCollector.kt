/*
 * Forwards only ComposeAction.UpdateRecipient values downstream, and drops null and every other
 * value without emitting.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector

class UpdateRecipientActionCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any?> {

    override suspend fun emit(action: Any?) {
        (action as? ComposeAction.UpdateRecipient)?.let { collector.emit(action) }
    }
}
