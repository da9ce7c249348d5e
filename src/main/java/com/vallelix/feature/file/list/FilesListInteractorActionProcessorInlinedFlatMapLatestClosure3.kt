/*
 * Turns a ChangeParentFolder action into results by collecting the interactor's changeParentFolder
 * flow and passing each of its results on to the given collector.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FilesListInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: FilesListInteractor,
) : suspend (FlowCollector<FilesListResult>, FilesListAction.ChangeParentFolder) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<FilesListResult>,
        folder: FilesListAction.ChangeParentFolder,
    ) {
        collector.emitAll(interactor.changeParentFolder(folder))
    }
}
