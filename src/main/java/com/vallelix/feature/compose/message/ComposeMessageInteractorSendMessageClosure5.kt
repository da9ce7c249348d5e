package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector

/**
 * Util function type to map the input value to a [ComposeResult.SendFailed] result and call
 * [FlowCollector.emit]
 * */
internal class ComposeMessageInteractorSendMessageClosure5 :
    suspend (FlowCollector<ComposeResult>, Throwable) -> Unit {

    /**
     * The throwable is wrapped unchanged in SendFailed, so downstream can still inspect its cause.
     */
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, e: Throwable) =
        collector.emit(ComposeResult.SendFailed(e))
}
