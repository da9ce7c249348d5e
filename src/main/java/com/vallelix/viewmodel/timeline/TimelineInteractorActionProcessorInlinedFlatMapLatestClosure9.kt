package com.vallelix.viewmodel.timeline

import com.vallelix.viewmodel.delegates.poll.PollAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Each call builds a new processor over the same actionFlow fixed at construction and relays
 * everything it emits.
 */
class TimelineInteractorActionProcessorInlinedFlatMapLatestClosure9(
    private val interactor: TimelineInteractor,
    private val actionFlow: Flow<*>
) : suspend (FlowCollector<Any?>, PollAction) -> Unit {

    // The emitted poll action itself is not used; the delegate processes the whole action flow.
    @Suppress("UNUSED_PARAMETER")
    override suspend operator fun invoke(collector: FlowCollector<Any?>, localData: PollAction) =
        collector.emitAll(interactor.pollInteractorDelegate.actionProcessor(actionFlow))
}
