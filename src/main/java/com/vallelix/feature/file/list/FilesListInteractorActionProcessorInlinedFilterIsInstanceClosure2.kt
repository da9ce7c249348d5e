/*
 * Passes on only the LoadMore actions of the upstream action flow, keeping their order. Each
 * collection starts a new upstream collection.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilesListInteractorActionProcessorInlinedFilterIsInstanceClosure2(
    private val upstream: Flow<FilesListAction>,
) : Flow<FilesListAction.LoadMore> {
    override suspend fun collect(collector: FlowCollector<FilesListAction.LoadMore>) {
        upstream.collect { if (it is FilesListAction.LoadMore) collector.emit(it) }
    }
}
