/*
 * Turns the navigation target of a URL click into one comment list result, and starts a download
 * first when the target is a file.
 */
package com.vallelix.viewmodel.comments

import com.vallelix.ui.navigation.FileDownload
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.PermissionNeeded

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommentsListResult>.emitUrlClickResult(
    to: NavigateTo,
    interactor: CommentsListInteractor,
) {
    // File downloads are checked first, and their started result is emitted only after execute
    // returns.
    if (to is FileDownload) {
        interactor.downloadFileUseCase.execute(
            url = to.fileModel.fileUrl!!,
            fileName = to.fileModel.name,
            mimeType = to.fileModel.mimeType,
            networkEid = to.networkEid,
        )
        emit(CommentsListResult.FileDownloadStarted)
    } else if (to == PermissionNeeded) {
        emit(CommentsListResult.RequestStoragePermission)
    } else {
        emit(CommentsListResult.Navigation(to))
    }
}
