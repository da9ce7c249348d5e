/*
 * Given a collector and a LoadMore action, re-emits all results of the interactor's loadMore flow
 * for it. It suspends until that flow ends.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FilesListInteractorActionProcessorInlinedFlatMapLatestClosure2(
    private val interactor: FilesListInteractor,
) : suspend (FlowCollector<FilesListResult>, FilesListAction.LoadMore) -> Unit {
    override suspend fun invoke(collector: FlowCollector<FilesListResult>, more: FilesListAction.LoadMore) {
        collector.emitAll(interactor.loadMore(more))
    }
}
