/*
 * Turns any failure while loading the default recipient into one LoadRecipientFailed result,
 * whatever the throwable is, so downstream sees a single failure shape.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector

/**
 * Failure branch for default recipient loading.
 */
internal class ComposePollInteractorLoadDefaultRecipientClosure1x2 :
    suspend (FlowCollector<ComposeResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, e: Throwable) {
        collector.emit(ComposeResult.LoadRecipientFailed)
    }
}
