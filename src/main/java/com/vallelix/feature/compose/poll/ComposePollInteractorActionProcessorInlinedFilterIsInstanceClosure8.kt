/*
 * Re-emits, in order, only the ComposeAction.SaveAnswerChanges items of the wrapped flow and drops
 * all others; nothing runs until it is collected.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure8(private val flow: Flow<Any>) : Flow<ComposeAction.SaveAnswerChanges> {
    override suspend fun collect(collector: FlowCollector<ComposeAction.SaveAnswerChanges>) {
        flow.collect { if (it is ComposeAction.SaveAnswerChanges) collector.emit(it) }
    }
}
