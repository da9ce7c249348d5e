/*
 * Wraps each received upload list, unfiltered and even when empty, in one Uploads result for the
 * downstream collector.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.UploadModel

import kotlinx.coroutines.flow.FlowCollector

class UploadsMapCollector(private val collector: FlowCollector<CreateTaskResult.Uploads>) : FlowCollector<List<UploadModel>> {
    override suspend fun emit(value: List<UploadModel>) {
        collector.emit(CreateTaskResult.Uploads(value))
    }
}
