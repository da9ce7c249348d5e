/*
 * Suspend function object that turns one ReportMessage action into the interactor's resulting flow
 * and forwards every item it emits.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure12(
    private val interactor: CommentsListInteractor,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Any other value type fails here with ClassCastException.
        val message = value as CommentsListAction.ReportMessage
        collector.emitAll(interactor.reportMessage(message))
    }
}
