/*
 * Turns each clicked-file action from upstream into one FilesListResult by collecting upstream
 * through a NavigateToDirectoryFlowCollector that emits into the downstream collector, with folder
 * fields taken from the constructor's action.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilesListInteractorNavigateToDirectoryInlinedMapClosure(
    private val upstream: Flow<FilesListAction.OnFileClicked>,
    private val action: FilesListAction.OnFileClicked,
    private val interactor: FilesListInteractor,
) : Flow<FilesListResult> {
    override suspend fun collect(collector: FlowCollector<FilesListResult>) {
        upstream.collect(
            NavigateToDirectoryFlowCollector(
                collector = collector,
                action = action,
                interactor = interactor,
            ),
        )
    }
}
