/*
 * For a ComposeAction.InitPollAnswers, emits every result of interactor.initPollAnswer into the
 * collector and suspends until that flow completes; its errors propagate to the caller.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure13(
    private val interactor: ComposePollInteractor
) : suspend (FlowCollector<ComposeResult>, ComposeAction.InitPollAnswers) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, action: ComposeAction.InitPollAnswers) {
        collector.emitAll(interactor.initPollAnswer(action))
    }
}
