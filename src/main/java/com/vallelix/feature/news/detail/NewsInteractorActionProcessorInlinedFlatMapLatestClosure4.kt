package com.vallelix.feature.news.detail

import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Routes message detail actions to the message actions delegate and emits its results as untyped
 * values.
 */
class NewsInteractorActionProcessorInlinedFlatMapLatestClosure4(
    private val interactor: NewsInteractor,
    private val actions: Flow<MessageDetailAction>
) : suspend (FlowCollector<Any?>, MessageDetailAction) -> Unit {

    // The emitted action itself is not used; the delegate processes the whole action stream.
    override suspend fun invoke(collector: FlowCollector<Any?>, action: MessageDetailAction) {
        // emitAll returns only after the delegate's flow completes.
        collector.emitAll(interactor.messageActionsInteractorDelegate.actionProcessor(actions))
    }
}
