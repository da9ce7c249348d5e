/*
 * Pauses the calling coroutine for 100 milliseconds and never emits to the collector it receives.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Util function type to delay 100 milliseconds
 * */
internal class ComposeMessageInteractorUpdateRecipientActionClosure5 : suspend (FlowCollector<Unit>) -> Unit {

    /**
     * delay is cancellable, so cancelling the coroutine mid-pause throws CancellationException.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>) = delay(100)
}
