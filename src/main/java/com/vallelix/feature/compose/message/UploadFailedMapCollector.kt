/*
 * Collector that wraps each received UploadModel in a ComposeResult.UploadFailed and emits it
 * downstream, one result per upload, whatever the upload's state.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.UploadModel

import kotlinx.coroutines.flow.FlowCollector

class UploadFailedMapCollector(private val collector: FlowCollector<ComposeResult.UploadFailed>) :
    FlowCollector<UploadModel> {
    override suspend fun emit(value: UploadModel) {
        collector.emit(ComposeResult.UploadFailed(value))
    }
}
