/*
 * Re-emits, in order, only the ComposeAction.LoadRecipient items of the wrapped flow and drops all
 * others; nothing runs until it is collected.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure5(private val flow: Flow<Any>) : Flow<ComposeAction.LoadRecipient> {
    override suspend fun collect(collector: FlowCollector<ComposeAction.LoadRecipient>) {
        flow.collect { if (it is ComposeAction.LoadRecipient) collector.emit(it) }
    }
}
