/*
 * Implements a suspend function type that takes a HandleUrlClick action, asks the interactor for a
 * result flow and emits that flow's values into the collector.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure15(
    private val interactor: CommentsListInteractor
) : suspend (FlowCollector<CommentsListResult>, CommentsListAction.HandleUrlClick) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<CommentsListResult>,
        click: CommentsListAction.HandleUrlClick
    ) {
        // Any exception thrown by the handleUrlClick flow propagates out of invoke unchanged.
        collector.emitAll(interactor.handleUrlClick(click))
    }
}
