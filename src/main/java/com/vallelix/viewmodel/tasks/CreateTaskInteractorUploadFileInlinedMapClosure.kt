/*
 * Wraps an upstream flow so each collected value is turned into an upload-failed result by
 * UploadFileMapCollector.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateTaskInteractorUploadFileInlinedMapClosure(
    private val upstream: Flow<Any?>
) : Flow<CreateTaskResult.UploadFailed> {
    override suspend fun collect(collector: FlowCollector<CreateTaskResult.UploadFailed>) {
        // Nothing runs upstream until this is collected.
        upstream.collect(UploadFileMapCollector(collector))
    }
}
