/*
 * Passes the PopNavigation object through whenever the upstream emits it and drops every other
 * action. Each collection starts the upstream again.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilesListInteractorActionProcessorInlinedFilterIsInstanceClosure5(
    private val upstream: Flow<FilesListAction>,
) : Flow<FilesListAction.PopNavigation> {
    override suspend fun collect(collector: FlowCollector<FilesListAction.PopNavigation>) {
        upstream.collect { if (it is FilesListAction.PopNavigation) collector.emit(it) }
    }
}
