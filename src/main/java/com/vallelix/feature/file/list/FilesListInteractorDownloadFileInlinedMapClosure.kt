/*
 * Builds a flow that emits one result per permission value: when granted it starts a download for
 * the clicked file and emits FileDownloadStarted, otherwise RequestStoragePermission.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the storage permission state to a download start or a permission request. */
class FilesListInteractorDownloadFileInlinedMapClosure(
    private val permissionGranted: Flow<Boolean>,
    private val interactor: FilesListInteractor,
    private val action: FilesListAction.OnFileClicked,
) : Flow<FilesListResult> {

    override suspend fun collect(collector: FlowCollector<FilesListResult>) {
        // Nothing is emitted until permissionGranted emits, and collection ends when that flow
        // completes.
        permissionGranted.collect { granted ->
            collector.emit(interactor.downloadFileResult(granted, action))
        }
    }
}

/**
 * Runs once per permission value, so each true value starts another download of the same file.
 */
private fun FilesListInteractor.downloadFileResult(
    granted: Boolean,
    action: FilesListAction.OnFileClicked,
): FilesListResult = if (granted) {
    val mimeType = action.mimeType
    val networkEid = action.networkEid
    val fileName = action.fileName
    val url = action.url
    downloadFileUseCase.execute(url!!, fileName, mimeType, networkEid)
    FilesListResult.FileDownloadStarted
} else {
    FilesListResult.RequestStoragePermission
}
