/*
 * Receives navigation targets from the link-click flow and sends one Result per target downstream,
 * using the delegate's download use case for file targets.
 */
package com.vallelix.viewmodel.delegates.htmlbody

import com.vallelix.ui.navigation.FileDownload
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.PermissionNeeded
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.flow.FlowCollector

// Maps each navigation target to a result; file targets start a download first.
class LinkClickedFlowCollector(
    private val downstream: FlowCollector<Result>,
    private val delegate: HtmlBodyInteractorDelegateCo
) : FlowCollector<Any> {
    override suspend fun emit(action: Any) {
        // Any item that is not a NavigateTo throws ClassCastException, which ends the collect.
        val navigateTo = action as NavigateTo

        val result = when (navigateTo) {
            is FileDownload -> {
                // Runs before FileDownloadStarted is emitted; a null fileUrl throws
                // NullPointerException and nothing is emitted.
                delegate.downloadFileUseCase.execute(
                    navigateTo.fileModel.fileUrl!!,
                    navigateTo.fileModel.name,
                    navigateTo.fileModel.mimeType,
                    navigateTo.networkEid
                )

                HtmlBodyResult.FileDownloadStarted
            }
            // Matched by equality, not by type, so only that exact instance takes this branch.
            PermissionNeeded -> HtmlBodyResult.RequestStoragePermission
            else -> MessageDetailResult.Navigation(navigateTo)
        }

        downstream.emit(result)
    }
}
