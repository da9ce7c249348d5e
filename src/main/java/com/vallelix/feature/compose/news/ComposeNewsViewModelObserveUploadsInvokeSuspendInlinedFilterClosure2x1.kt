/*
 * Lazy flow wrapper. Calling collect runs the source flow through UploadFailureFilterCollector, so
 * only uploads whose state is Failed reach the downstream collector.
 */
package com.vallelix.feature.compose.news

import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeNewsViewModelObserveUploadsInvokeSuspendInlinedFilterClosure2x1(
    private val flow: Flow<UploadModel>,
) : Flow<UploadModel> {
    override suspend fun collect(collector: FlowCollector<UploadModel>) {
        flow.collect(UploadFailureFilterCollector(collector))
    }
}
