/*
 * Maps every file list from upstream to an OpenImages result by collecting it through an
 * OpenImagesFlowCollector, which uses the constructor's clicked-file action to find the selected
 * image in that list.
 */
package com.vallelix.feature.file.list

import com.vallelix.module.data.model.domain.FileModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilesListInteractorOpenImagesScreenInlinedMapClosure(
    private val upstream: Flow<List<FileModel>>,
    private val action: FilesListAction.OnFileClicked,
) : Flow<FilesListResult.OpenImages> {
    override suspend fun collect(collector: FlowCollector<FilesListResult.OpenImages>) {
        upstream.collect(
            OpenImagesFlowCollector(
                collector = collector,
                action = action,
            ),
        )
    }
}
