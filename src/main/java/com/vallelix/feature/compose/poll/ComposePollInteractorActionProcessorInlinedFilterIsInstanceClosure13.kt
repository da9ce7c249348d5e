/*
 * Re-emits, in order, only the ComposeAction.InitPollAnswers items of the wrapped flow and drops
 * all others; nothing runs until it is collected.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure13(private val flow: Flow<Any>) : Flow<ComposeAction.InitPollAnswers> {
    override suspend fun collect(collector: FlowCollector<ComposeAction.InitPollAnswers>) {
        flow.collect { if (it is ComposeAction.InitPollAnswers) collector.emit(it) }
    }
}
