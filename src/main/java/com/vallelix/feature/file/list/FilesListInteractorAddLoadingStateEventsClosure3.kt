/*
 * Wraps the given throwable in a FilesListResult.Error and emits it as one result into the
 * collector.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector

internal class FilesListInteractorAddLoadingStateEventsClosure3 :
    suspend (FlowCollector<FilesListResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<FilesListResult>, e: Throwable) {
        collector.emit(FilesListResult.Error(e))
    }
}
