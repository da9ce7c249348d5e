/*
 * Emits a single LoadingStarted result into the given collector each time it is invoked.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector

internal class FilesListInteractorAddLoadingStateEventsClosure :
    suspend (FlowCollector<FilesListResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<FilesListResult>) {
        collector.emit(FilesListResult.LoadingStarted)
    }
}
