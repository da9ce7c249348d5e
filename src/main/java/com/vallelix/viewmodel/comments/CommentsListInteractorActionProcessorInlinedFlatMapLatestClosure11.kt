/*
 * Suspend function object that turns one NavigateToAuthor action into the interactor's resulting
 * flow and forwards every item it emits.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure11(
    private val interactor: CommentsListInteractor,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Any other value type fails here with ClassCastException.
        val author = value as CommentsListAction.NavigateToAuthor
        collector.emitAll(interactor.navigateToAuthor(author))
    }
}
