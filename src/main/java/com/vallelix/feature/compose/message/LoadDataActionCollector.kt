/*
 * Forwards only ComposeAction.LoadData values downstream, and drops null and every other value
 * without emitting.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector

class LoadDataActionCollector(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any?> {

    override suspend fun emit(action: Any?) {
        (action as? ComposeAction.LoadData)?.let { collector.emit(action) }
    }
}
