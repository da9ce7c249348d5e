/*
 * Narrows an untyped flow to ComposeAction.InitRecipient values by collecting it through
 * InitRecipientActionCollector, which drops other values; nothing runs until collect is called.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorActionProcessorInlinedFilterIsInstanceClosure(private val flow: Flow<Any>) : Flow<ComposeAction.InitRecipient> {

    override suspend fun collect(collector: FlowCollector<ComposeAction.InitRecipient>) {
        flow.collect(
            InitRecipientActionCollector(collector)
        )
    }
}
