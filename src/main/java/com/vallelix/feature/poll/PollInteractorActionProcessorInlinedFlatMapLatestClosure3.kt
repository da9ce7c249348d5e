/*
 * Routes a MessageDetailAction to the message-actions delegate by passing the stored actionFlow to
 * its actionProcessor and forwarding the results.
 */
package com.vallelix.feature.poll

import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PollInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: PollInteractor,
    private val actionFlow: Flow<Any?>,
) : suspend (FlowCollector<Any?>, MessageDetailAction) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, action: MessageDetailAction) {
        // The flow handed on is the one captured at construction, not the single action argument.
        // Its output reaches the collector as Any?, and this call suspends until that flow
        // completes.
        collector.emitAll(interactor.messageActionsInteractorDelegate.actionProcessor(actionFlow))
    }
}
