/*
 * Re-emits, in order, only the ComposeAction.RemoveAnswer items of the wrapped flow and drops all
 * others; nothing runs until it is collected.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure12(private val flow: Flow<Any>) : Flow<ComposeAction.RemoveAnswer> {
    override suspend fun collect(collector: FlowCollector<ComposeAction.RemoveAnswer>) {
        flow.collect { if (it is ComposeAction.RemoveAnswer) collector.emit(it) }
    }
}
