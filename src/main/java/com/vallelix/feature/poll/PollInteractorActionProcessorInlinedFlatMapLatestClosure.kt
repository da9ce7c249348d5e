/*
 * Handles a LoadPollData action by forwarding every PollResult from interactor.loadPollData into
 * the given collector.
 */
package com.vallelix.feature.poll

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PollInteractorActionProcessorInlinedFlatMapLatestClosure(
    private val interactor: PollInteractor
) : suspend (FlowCollector<PollResult>, PollAction.LoadPollData) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PollResult>, data: PollAction.LoadPollData) {
        // emitAll suspends here until the load flow completes or the collecting coroutine is
        // cancelled.
        collector.emitAll(interactor.loadPollData(data))
    }
}
