/*
 * Emits InitRecipientSucceed once for each list the source flow yields and ignores the list's
 * contents, so an empty list still counts as success.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorInitRecipientGroupsInlinedMapClosure(
    private val flow: Flow<List<*>>
) : Flow<ComposeResult> {

    override suspend fun collect(collector: FlowCollector<ComposeResult>) {
        flow.collect {
            collector.emit(ComposeResult.InitRecipientSucceed)
        }
    }
}
