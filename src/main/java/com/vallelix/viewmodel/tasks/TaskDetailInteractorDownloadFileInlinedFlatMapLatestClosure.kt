/*
 * With permission, it finds the clicked file among the interactor's shown files, starts its
 * download and emits FileDownloadStarted. Without permission, it emits RequestStoragePermission.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class TaskDetailInteractorDownloadFileInlinedFlatMapLatestClosure(
    private val interactor: TaskDetailInteractor,
    private val action: TasksDetailAction.OnFileClicked
) : suspend (FlowCollector<TaskDetailResult>, Boolean) -> Unit {

    // Starts the download when storage permission is granted, otherwise asks for it
    override suspend fun invoke(collector: FlowCollector<TaskDetailResult>, hasPermission: Boolean) {
        val flow = if (hasPermission) {
            // Takes the first shown file whose eid equals the action's fileEid.
            val fileModel = interactor.currentShownFiles.firstOrNull { it.eid == action.fileEid }
            // Starts the download with the file's URL and the action's name, MIME type and network
            // id, before the started result is emitted.
            interactor.downloadFileRxUseCase.execute(fileModel!!.fileUrl!!, action.fileName, action.mimeType, action.networkEid)
            flowOf(TaskDetailResult.FileDownloadStarted)
        } else {
            flowOf(TaskDetailResult.RequestStoragePermission)
        }
        collector.emitAll(flow)
    }
}
