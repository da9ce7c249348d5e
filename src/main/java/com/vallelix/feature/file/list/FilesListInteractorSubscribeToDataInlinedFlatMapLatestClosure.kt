/*
 * For each emitted key string, combines it with the action's search into a compound key, observes
 * the repository's files for that key, and passes them through FilesListInteractorClosure to the
 * collector.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Switches to the files of the latest emitted key, filtered by the action's search.
class FilesListInteractorSubscribeToDataInlinedFlatMapLatestClosure(
    private val interactor: FilesListInteractor,
    private val action: FilesListAction.LoadData,
) : suspend (FlowCollector<FilesListResult>, String) -> Unit {
    override suspend fun invoke(collector: FlowCollector<FilesListResult>, value: String) {
        val files = interactor.filesRepository.observeFiles(
            key = interactor.filesRepository.createCompoundKey(value, action.search),
        )

        // emitAll returns only after that wrapped flow completes.
        collector.emitAll(
            FilesListInteractorClosure(files, interactor, action),
        )
    }
}
