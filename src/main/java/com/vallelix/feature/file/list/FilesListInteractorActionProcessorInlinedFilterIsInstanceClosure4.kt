/*
 * A flow that re-emits only the OnFileClicked actions of the upstream, in order. Each collection
 * collects the upstream anew.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilesListInteractorActionProcessorInlinedFilterIsInstanceClosure4(
    private val upstream: Flow<FilesListAction>,
) : Flow<FilesListAction.OnFileClicked> {
    override suspend fun collect(collector: FlowCollector<FilesListAction.OnFileClicked>) {
        upstream.collect { if (it is FilesListAction.OnFileClicked) collector.emit(it) }
    }
}
