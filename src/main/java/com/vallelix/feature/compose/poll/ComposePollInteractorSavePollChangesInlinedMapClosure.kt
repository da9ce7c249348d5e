/*
 * Saves the poll title and body typed in the composer: it copies the stored poll with both fields,
 * writes it back, then emits SaveChangesSucceed.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorSavePollChangesInlinedMapClosure(
    private val flow: Flow<ComposeAction.SavePollChanges>,
    private val interactor: ComposePollInteractor
) : Flow<ComposeResult> {
    override suspend fun collect(collector: FlowCollector<ComposeResult>) {
        flow.collect { (pollEid, title, body) ->
            val poll = interactor.composePollRepository.get(pollEid)
            // A null body replaces any stored body with null.
            interactor.composePollRepository.save(pollEid, poll.copy(title = title, body = body))
            collector.emit(ComposeResult.SaveChangesSucceed)
        }
    }
}
