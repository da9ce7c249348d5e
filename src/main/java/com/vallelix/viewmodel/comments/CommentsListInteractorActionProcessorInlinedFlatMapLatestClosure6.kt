/*
 * Sends a DownloadFile action to interactor.downloadFile and forwards every result the returned
 * flow emits to the caller's collector.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure6(
    private val interactor: CommentsListInteractor
) : suspend (FlowCollector<CommentsListResult>, CommentsListAction.DownloadFile) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<CommentsListResult>,
        file: CommentsListAction.DownloadFile
    ) {
        // If the calling coroutine is cancelled, collection of the downloadFile flow stops with
        // it.
        collector.emitAll(interactor.downloadFile(file))
    }
}
