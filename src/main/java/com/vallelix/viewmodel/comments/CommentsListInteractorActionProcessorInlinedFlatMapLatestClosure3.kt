/*
 * Passes a LoadData action to interactor.loadData and emits every result of the returned flow into
 * the caller's collector.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: CommentsListInteractor
) : suspend (FlowCollector<CommentsListResult>, CommentsListAction.LoadData) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<CommentsListResult>,
        data: CommentsListAction.LoadData
    ) {
        // Suspends for as long as the loadData flow keeps emitting, and resumes after it
        // completes.
        collector.emitAll(interactor.loadData(data))
    }
}
