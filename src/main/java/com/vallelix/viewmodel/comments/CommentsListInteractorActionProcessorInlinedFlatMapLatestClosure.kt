/*
 * Suspend function object that turns one SubscribeForData action into the interactor's data flow
 * and forwards every item it emits.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure(
    private val interactor: CommentsListInteractor,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Any other value type fails here with ClassCastException.
        val data = value as CommentsListAction.SubscribeForData
        collector.emitAll(interactor.subscribeToData(data))
    }
}
