/*
 * Filters the upstream action flow down to its ChangeParentFolder actions, in order. Other actions
 * are dropped, and each collect runs the upstream again.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilesListInteractorActionProcessorInlinedFilterIsInstanceClosure3(
    private val upstream: Flow<FilesListAction>,
) : Flow<FilesListAction.ChangeParentFolder> {
    override suspend fun collect(collector: FlowCollector<FilesListAction.ChangeParentFolder>) {
        upstream.collect { if (it is FilesListAction.ChangeParentFolder) collector.emit(it) }
    }
}
