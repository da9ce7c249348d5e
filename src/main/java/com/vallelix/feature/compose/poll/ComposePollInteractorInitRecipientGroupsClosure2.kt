/*
 * Turns any error into a single InitRecipientFailed result; the throwable itself is never
 * inspected.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector

internal class ComposePollInteractorInitRecipientGroupsClosure2 :
    suspend (FlowCollector<ComposeResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ComposeResult>, e: Throwable) {
        collector.emit(ComposeResult.InitRecipientFailed)
    }
}
