/*
 * Wraps each incoming value in an upload-failed result and passes it downstream.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.FlowCollector

class UploadFileMapCollector(
    private val collector: FlowCollector<CreateTaskResult.UploadFailed>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not an UploadModel, including null, makes the cast throw.
        collector.emit(CreateTaskResult.UploadFailed((value as UploadModel)))
    }
}
