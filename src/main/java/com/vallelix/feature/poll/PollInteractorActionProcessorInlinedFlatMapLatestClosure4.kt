/*
 * Routes a PollAction to the poll delegate by passing the stored actionFlow to its actionProcessor
 * and forwarding the results.
 */
package com.vallelix.feature.poll

import com.vallelix.viewmodel.delegates.poll.PollAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PollInteractorActionProcessorInlinedFlatMapLatestClosure4(
    private val interactor: PollInteractor,
    private val actionFlow: Flow<Any?>,
) : suspend (FlowCollector<Any?>, PollAction) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, action: PollAction) {
        // The whole captured actionFlow is handed on, and its output goes downstream untyped as
        // Any?.
        collector.emitAll(interactor.pollInteractorDelegate.actionProcessor(actionFlow))
    }
}
