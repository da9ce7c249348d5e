package com.vallelix.feature.compose.news

import kotlinx.coroutines.flow.FlowCollector

// Ignores every emitted value; only drives the flow to completion.
internal class ComposeNewsViewModelDeleteAttachmentInvokeSuspendInlinedCollectClosure1x1 : FlowCollector<Unit> {

    /**
     * With an empty body, only completion or exceptions from upstream have any effect.
     */
    override suspend fun emit(value: Unit) {
    }
}
