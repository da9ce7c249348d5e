/*
 * Re-emits, in order, only the ComposeAction.SavePollChanges items of the wrapped flow and drops
 * all others; nothing runs until it is collected.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure7(private val flow: Flow<Any>) : Flow<ComposeAction.SavePollChanges> {
    override suspend fun collect(collector: FlowCollector<ComposeAction.SavePollChanges>) {
        flow.collect { if (it is ComposeAction.SavePollChanges) collector.emit(it) }
    }
}
