/*
 * Maps a flow of upload lists to Uploads results: collecting it runs the source through
 * UploadsMapCollector, giving one result per emitted list.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.UploadModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateTaskInteractorSubscribeForUploadsInlinedMapClosure(private val flow: Flow<List<UploadModel>>) : Flow<CreateTaskResult.Uploads> {
    override suspend fun collect(collector: FlowCollector<CreateTaskResult.Uploads>) {
        flow.collect(UploadsMapCollector(collector))
    }
}
