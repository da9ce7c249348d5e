/*
 * Re-emits, in order, only the ComposeAction.AddAnswer items of the wrapped flow and drops all
 * others; nothing runs until it is collected.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure11(private val flow: Flow<Any>) : Flow<ComposeAction.AddAnswer> {
    override suspend fun collect(collector: FlowCollector<ComposeAction.AddAnswer>) {
        flow.collect { if (it is ComposeAction.AddAnswer) collector.emit(it) }
    }
}
