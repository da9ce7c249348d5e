/*
 * Waits 200 milliseconds, then emits LoadingFinished into the collector; the throwable argument is
 * never read, so null or not gives the same result.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class FilesListInteractorAddLoadingStateEventsClosure2 :
    suspend (FlowCollector<FilesListResult>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<FilesListResult>, e: Throwable?) {
        val debounceLoadingScreenMillis = 200L
        delay(debounceLoadingScreenMillis)
        collector.emit(FilesListResult.LoadingFinished)
    }
}
