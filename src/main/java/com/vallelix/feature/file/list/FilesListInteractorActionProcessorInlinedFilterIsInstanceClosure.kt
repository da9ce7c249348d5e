/*
 * A flow over the action stream that passes on only LoadData actions, in their original order.
 * Every collection collects the upstream again.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilesListInteractorActionProcessorInlinedFilterIsInstanceClosure(
    private val upstream: Flow<FilesListAction>,
) : Flow<FilesListAction.LoadData> {
    override suspend fun collect(collector: FlowCollector<FilesListAction.LoadData>) {
        upstream.collect { if (it is FilesListAction.LoadData) collector.emit(it) }
    }
}
