/*
 * Maps a navigation target to a flow of TaskDetailResult values and forwards each value to the
 * given collector. A FileDownload starts a download through the interactor's use case and then
 * reports FileDownloadStarted. PermissionNeeded asks for storage permission. Any other target
 * becomes a plain Navigation result.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.ui.navigation.FileDownload
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.navigation.PermissionNeeded
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class TaskDetailInteractorHandleUrlClickInlinedFlatMapLatestClosure(
    private val interactor: TaskDetailInteractor
) : suspend (FlowCollector<TaskDetailResult>, NavigateTo) -> Unit {

    override suspend fun invoke(collector: FlowCollector<TaskDetailResult>, to: NavigateTo) {
        val urlFlow = when {
            to is FileDownload -> flow {
                val mimeType = to.fileModel.mimeType
                val networkEid = to.networkEid
                val fileName = to.fileModel.name
                val fileUrl = to.fileModel.fileUrl
                // FileDownloadStarted is emitted only after execute returns, so a throw here,
                // including a null fileUrl, ends the flow with no result.
                interactor.downloadFileRxUseCase.execute(fileUrl!!, fileName, mimeType, networkEid)
                emit(TaskDetailResult.FileDownloadStarted)
            }
                // Download failures are ignored.
                .catch { }
            to == PermissionNeeded -> flowOf(TaskDetailResult.RequestStoragePermission)
            else -> flowOf(TaskDetailResult.Navigation(to))
        }

        collector.emitAll(urlFlow)
    }
}
