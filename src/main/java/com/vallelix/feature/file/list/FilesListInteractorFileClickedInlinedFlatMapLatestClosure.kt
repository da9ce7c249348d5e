/*
 * Picks a result flow for a clicked file by its mime type and forwards everything that flow emits
 * to the collector.
 */
package com.vallelix.feature.file.list

import com.vallelix.module.data.other.isDirectoryMimeType
import com.vallelix.module.data.other.isImageMimeType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FilesListInteractorFileClickedInlinedFlatMapLatestClosure(
    private val action: FilesListAction.OnFileClicked,
    private val interactor: FilesListInteractor,
) : suspend (FlowCollector<FilesListResult>, FilesListAction.OnFileClicked) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<FilesListResult>,
        clicked: FilesListAction.OnFileClicked,
    ) {
        // The checks run in order: a directory mime type navigates into it, then an image type
        // opens the images screen, and anything else is downloaded.
        val flow = when {
            action.mimeType.isDirectoryMimeType() ->
                interactor.navigateToDirectory(action)
            action.mimeType.isImageMimeType() ->
                interactor.openImagesScreen(action)
            else ->
                interactor.downloadFile(action)
        }
        collector.emitAll(flow)
    }
}
