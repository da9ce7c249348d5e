/*
 * Re-emits each upload of the wrapped flow as a ComposeResult.UploadFailed through
 * UploadFailedMapCollector, and the upload's state is not checked here.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.UploadModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposeMessageInteractorUploadFileInlinedMapClosure(private val source: Flow<UploadModel>) :
    Flow<ComposeResult.UploadFailed> {
    override suspend fun collect(collector: FlowCollector<ComposeResult.UploadFailed>) {
        source.collect(UploadFailedMapCollector(collector))
    }
}
