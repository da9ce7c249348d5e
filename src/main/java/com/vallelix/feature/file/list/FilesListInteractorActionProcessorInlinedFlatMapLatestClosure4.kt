/*
 * Turns an OnFileClicked action into results by collecting the interactor's fileClicked flow and
 * passing each result it yields on to the given collector.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FilesListInteractorActionProcessorInlinedFlatMapLatestClosure4(
    private val interactor: FilesListInteractor,
) : suspend (FlowCollector<FilesListResult>, FilesListAction.OnFileClicked) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<FilesListResult>,
        clicked: FilesListAction.OnFileClicked,
    ) {
        collector.emitAll(interactor.fileClicked(clicked))
    }
}
