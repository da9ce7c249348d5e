/*
 * Re-emits, in order, only the ComposeAction.LoadDefaultRecipient items of the wrapped flow and
 * drops all others; nothing runs until it is collected.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure4(private val flow: Flow<Any>) : Flow<ComposeAction.LoadDefaultRecipient> {
    override suspend fun collect(collector: FlowCollector<ComposeAction.LoadDefaultRecipient>) {
        flow.collect { if (it is ComposeAction.LoadDefaultRecipient) collector.emit(it) }
    }
}
