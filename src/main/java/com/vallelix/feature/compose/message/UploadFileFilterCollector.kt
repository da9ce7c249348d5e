/*
 * Collector that forwards only uploads whose state is Failed to the downstream collector.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.UploadModel

import kotlinx.coroutines.flow.FlowCollector

class UploadFileFilterCollector(private val collector: FlowCollector<UploadModel>) :
    FlowCollector<UploadModel> {
    override suspend fun emit(value: UploadModel) {
        // Uploads in any other state are dropped, and nothing is emitted for them.
        if (value.state is UploadModel.State.Failed) {
            collector.emit(value)
        }
    }
}
