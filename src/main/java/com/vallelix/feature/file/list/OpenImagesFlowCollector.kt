/*
 * Converts each file list into an OpenImages result that holds the images' URLs and names in list
 * order, plus the clicked image's position.
 */
package com.vallelix.feature.file.list

import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.other.isImageMimeType
import kotlinx.coroutines.flow.FlowCollector

class OpenImagesFlowCollector(
    private val collector: FlowCollector<FilesListResult.OpenImages>,
    private val action: FilesListAction.OnFileClicked,
) : FlowCollector<List<FileModel>> {
    override suspend fun emit(value: List<FileModel>) {
        val imagesList = value.filter { file -> file.mimeType.isImageMimeType() }
        // Gives -1 when the clicked eid is not among the images; for example, images a, b, c with
        // b clicked gives 1.
        val indexOfSelected = imagesList.indexOfFirst { file -> file.eid == action.fileEid }
        // Requires every image to have a non-null fileUrl, or this throws.
        val filesUrlList = imagesList.map { file -> file.fileUrl!! }
        val filesTitlesList = imagesList.map { file -> file.name }

        val result = FilesListResult.OpenImages(
            filesUrlList = filesUrlList,
            filesTitlesList = filesTitlesList,
            indexOfSelected = indexOfSelected,
        )

        collector.emit(result)
    }
}
