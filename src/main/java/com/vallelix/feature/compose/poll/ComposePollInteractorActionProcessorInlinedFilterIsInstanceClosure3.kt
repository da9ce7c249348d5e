/*
 * Re-emits, in order, only the ComposeAction.LoadPoll items of the wrapped flow and drops all
 * others; nothing runs until it is collected.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure3(private val flow: Flow<Any>) : Flow<ComposeAction.LoadPoll> {
    override suspend fun collect(collector: FlowCollector<ComposeAction.LoadPoll>) {
        flow.collect { if (it is ComposeAction.LoadPoll) collector.emit(it) }
    }
}
