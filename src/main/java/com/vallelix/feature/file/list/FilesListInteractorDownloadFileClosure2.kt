/*
 * Ignores both arguments and returns at once, so no result is emitted and the throwable is not
 * rethrown from here.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector

/** Swallows download failures without emitting anything. */
internal class FilesListInteractorDownloadFileClosure2 :
    suspend (FlowCollector<FilesListResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<FilesListResult>, e: Throwable) = Unit
}
