/*
 * Passes a SaveAnswerChanges action to the interactor and relays each result of the flow it
 * returns, in order, to the collector.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ComposePollInteractorActionProcessorInlinedFlatMapLatestClosure8(
    private val interactor: ComposePollInteractor
) : suspend (FlowCollector<ComposeResult>, ComposeAction.SaveAnswerChanges) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<ComposeResult>,
        changes: ComposeAction.SaveAnswerChanges
    ) {
        // This suspends until the returned flow completes.
        collector.emitAll(interactor.saveAnswerChanges(changes))
    }
}
