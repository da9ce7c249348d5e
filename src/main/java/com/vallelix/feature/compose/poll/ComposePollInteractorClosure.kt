/*
 * Wraps an untyped flow of poll models so that collecting it saves each poll's answers and emits
 * LoadAnswersSucceed, through PollAnswersFlowCollector.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorClosure(private val flow: Flow<Any>, private val interactor: ComposePollInteractor, private val poll: ComposeAction.LoadPoll) : Flow<ComposeResult.LoadAnswersSucceed> {
    /**
     * Each collect call builds a new collector that shares the same interactor and LoadPoll
     * action.
     */
    override suspend fun collect(collector: FlowCollector<ComposeResult.LoadAnswersSucceed>) {
        flow.collect(
            PollAnswersFlowCollector(
                collector,
                interactor,
                poll
            )
        )
    }

}
