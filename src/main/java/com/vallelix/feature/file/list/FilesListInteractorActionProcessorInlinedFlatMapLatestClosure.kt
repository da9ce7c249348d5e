/*
 * Given a collector and a LoadData action, forwards every result of the interactor's
 * subscribeToData flow for that action. It suspends until that flow completes.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FilesListInteractorActionProcessorInlinedFlatMapLatestClosure(
    private val interactor: FilesListInteractor,
) : suspend (FlowCollector<FilesListResult>, FilesListAction.LoadData) -> Unit {
    override suspend fun invoke(collector: FlowCollector<FilesListResult>, data: FilesListAction.LoadData) {
        collector.emitAll(interactor.subscribeToData(data))
    }
}
