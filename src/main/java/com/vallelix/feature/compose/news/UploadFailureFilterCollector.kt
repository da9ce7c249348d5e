/*
 * Collector decorator that sends an upload downstream only when its state is
 * UploadModel.State.Failed. Any other state is dropped without notice.
 */
package com.vallelix.feature.compose.news

import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.FlowCollector

internal class UploadFailureFilterCollector(
    private val collector: FlowCollector<UploadModel>,
) : FlowCollector<UploadModel> {
    override suspend fun emit(value: UploadModel) {
        if (value.state is UploadModel.State.Failed) {
            collector.emit(value)
        }
    }
}
