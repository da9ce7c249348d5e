/*
 * Turns any failure while loading a specific recipient into LoadRecipientFailed, emitted on the
 * collector captured at construction rather than on the Recipient-typed one passed to invoke.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector

/**
 * Failure branch for concrete recipient loading.
 */
internal class ComposePollInteractorLoadRecipientClosure1x2(
    private val flowCollector: FlowCollector<ComposeResult>,
) : suspend (FlowCollector<ComposeResult.Recipient>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult.Recipient>, e: Throwable) {
        flowCollector.emit(ComposeResult.LoadRecipientFailed)
    }
}
