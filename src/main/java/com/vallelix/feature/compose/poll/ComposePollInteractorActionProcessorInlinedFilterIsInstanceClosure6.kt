/*
 * Re-emits, in order, only the ComposeAction.RemoveRecipient items of the wrapped flow and drops
 * all others; nothing runs until it is collected.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure6(private val flow: Flow<Any>) : Flow<ComposeAction.RemoveRecipient> {
    override suspend fun collect(collector: FlowCollector<ComposeAction.RemoveRecipient>) {
        flow.collect { if (it is ComposeAction.RemoveRecipient) collector.emit(it) }
    }
}
