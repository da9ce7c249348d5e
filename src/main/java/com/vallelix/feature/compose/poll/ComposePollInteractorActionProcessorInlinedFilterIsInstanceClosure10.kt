/*
 * Narrows an untyped flow to ComposeAction.CloseComposer values by collecting it through
 * CloseComposerActionCollector, which drops other values; nothing runs until collect is called.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure10(private val flow: Flow<Any>) : Flow<ComposeAction.CloseComposer> {

    override suspend fun collect(collector: FlowCollector<ComposeAction.CloseComposer>) {
        flow.collect(
            CloseComposerActionCollector(collector)
        )
    }
}
