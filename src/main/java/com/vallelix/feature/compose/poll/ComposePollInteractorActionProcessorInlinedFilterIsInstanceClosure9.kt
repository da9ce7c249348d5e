/*
 * Re-emits, in order, only the ComposeAction.PostPoll items of the wrapped flow and drops all
 * others; nothing runs until it is collected.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure9(private val flow: Flow<Any>) : Flow<ComposeAction.PostPoll> {
    override suspend fun collect(collector: FlowCollector<ComposeAction.PostPoll>) {
        flow.collect { if (it is ComposeAction.PostPoll) collector.emit(it) }
    }
}
