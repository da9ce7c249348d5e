/*
 * Chooses where a poll is loaded from and streams the resulting compose results into the
 * collector, branching on the action captured at construction rather than on the value passed to
 * invoke.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

class ComposePollInteractorLoadPollInlinedFlatMapLatestClosure(
    private val action: ComposeAction.LoadPoll,
    private val interactor: ComposePollInteractor,
) : suspend (FlowCollector<ComposeResult>, ComposeAction.LoadPoll) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, value: ComposeAction.LoadPoll) {
        // Editing loads by eid from the poll repository; filterNotNull drops a missing poll, so in
        // that case nothing is emitted.
        val pollFlow: Flow<ComposeResult> = if (action.isEditingPoll) {
            ComposePollInteractorClosure3(
                flow { emit(interactor.pollRepository.getPollModelFromEid(action.pollEid)) }
                    .filterNotNull(),
                interactor,
                action,
            )
        } else {
            ComposePollInteractorClosure4(
                flow { emit(interactor.composePollRepository.get(action.pollEid)) },
            )
        }
        // Suspends until the chosen flow completes.
        collector.emitAll(pollFlow)
    }
}
