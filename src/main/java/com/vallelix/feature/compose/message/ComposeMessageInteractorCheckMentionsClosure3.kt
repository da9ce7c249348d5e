/*
 * Suspends the invoking collector's coroutine for 300 milliseconds and emits nothing.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ComposeMessageInteractorCheckMentionsClosure3 : suspend (FlowCollector<ComposeResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>) = delay(300)
}
