/*
 * Replaces an incoming LoadPollData with everything pollRepository.observe yields for a poll id.
 */
package com.vallelix.feature.poll

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PollInteractorSubscribeToPollInlinedFlatMapLatestClosure(
    private val interactor: PollInteractor,
    private val action: PollAction.LoadPollData,
) : suspend (FlowCollector<Any?>, PollAction.LoadPollData) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, data: PollAction.LoadPollData) {
        // The poll id is read from the action captured at construction, not from the data
        // argument.
        collector.emitAll(
            interactor.pollRepository.observe(action.pollEid)
        )
    }
}
