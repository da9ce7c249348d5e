/*
 * Runs the download use case, then signals that the download started.
 */
package com.vallelix.viewmodel.comments

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommentsListResult>.emitDownloadStarted(
    interactor: CommentsListInteractor,
    fileName: String,
    action: CommentsListAction.DownloadFile,
) {
    interactor.downloadFileUseCase.execute(
        url = fileName,
        fileName = action.fileName,
        mimeType = action.mimeType,
        networkEid = action.networkEid,
    )
    // Emitted only after execute returns; if execute throws, nothing is emitted here.
    emit(CommentsListResult.FileDownloadStarted)
}
