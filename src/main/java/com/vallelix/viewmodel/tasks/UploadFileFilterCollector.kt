/*
 * Forwards each matching upload downstream as the same object; an upload in any other state is
 * dropped without emitting anything.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.UploadModel

import kotlinx.coroutines.flow.FlowCollector

class UploadFileFilterCollector(private val collector: FlowCollector<UploadModel>) : FlowCollector<UploadModel> {
    override suspend fun emit(value: UploadModel) {
        // Only failed uploads are passed on
        if (value.state is UploadModel.State.Failed) {
            collector.emit(value)
        }
    }
}
