package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the file URL of the download action.
 */
internal class CommentsListInteractorDownloadFileClosure(
    private val action: CommentsListAction.DownloadFile,
) : suspend (FlowCollector<in String?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<in String?>) {
        // Emits exactly one value, which is null whenever the action has no file URL.
        collector.emit(action.fileUrl)
    }
}
