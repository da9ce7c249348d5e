/*
 * Wraps an UploadModel flow, and collecting it runs the source through UploadFileFilterCollector,
 * so only uploads in the Failed state reach the downstream collector.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.UploadModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposeMessageInteractorUploadFileInlinedFilterClosure(private val source: Flow<UploadModel>) :
    Flow<UploadModel> {
    override suspend fun collect(collector: FlowCollector<UploadModel>) {
        source.collect(UploadFileFilterCollector(collector))
    }
}
