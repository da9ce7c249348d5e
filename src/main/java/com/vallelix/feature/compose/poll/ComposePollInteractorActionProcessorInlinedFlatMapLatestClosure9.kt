/*
 * Passes a PostPoll action to the interactor's postPoll and relays each result of that flow, in
 * order, to the collector.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure9(
    private val interactor: ComposePollInteractor
) : suspend (FlowCollector<ComposeResult>, ComposeAction.PostPoll) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<ComposeResult>,
        poll: ComposeAction.PostPoll
    ) {
        // This returns only after the flow finishes.
        collector.emitAll(interactor.postPoll(poll))
    }
}
