package com.vallelix.feature.compose.news

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collecting with this only runs the source flow until it completes.
 */
internal class ComposeNewsViewModelUploadFileInvokeSuspendInlinedCollectClosure1x1 : FlowCollector<Long> {
    // Emitted values are consumed without further handling.
    override suspend fun emit(fileSize: Long) {
    }
}
