/*
 * Emits one FilesListResult per clicked-file action: either a folder opened from search, or
 * whether the folder's first page has more files.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector

class NavigateToDirectoryFlowCollector(
    private val collector: FlowCollector<FilesListResult>,
    private val action: FilesListAction.OnFileClicked,
    private val interactor: FilesListInteractor,
) : FlowCollector<FilesListAction.OnFileClicked> {
    override suspend fun emit(value: FilesListAction.OnFileClicked) {
        // The branch follows the incoming value's isFromSearch, but the folder name and eid come
        // from the constructor's action.
        val result = if (value.isFromSearch) {
            FilesListResult.OpenFolderFromSearch(
                folderName = action.fileName,
                folderEid = action.fileEid,
            )
        } else {
            // Offset 0 and a null query request the first, unfiltered page.
            val hasMore = interactor.getFilesUseCase.execute(
                networkEid = action.networkEid,
                type = action.fileEid,
                query = null,
                offset = 0,
            )

            FilesListResult.HasMoreChanged(hasMore)
        }
        collector.emit(result)
    }
}
