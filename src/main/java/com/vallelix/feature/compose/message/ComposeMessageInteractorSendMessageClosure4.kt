package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector

/**
 * Util function type to call [FlowCollector.emit] with [ComposeResult.SendFinished]
 * */
internal class ComposeMessageInteractorSendMessageClosure4 : suspend (FlowCollector<ComposeResult>) -> Unit {

    /**
     * Emits exactly one SendFinished, with no payload, each time it is invoked.
     */
    override suspend fun invoke(collector: FlowCollector<ComposeResult>) =
        collector.emit(ComposeResult.SendFinished)
}
