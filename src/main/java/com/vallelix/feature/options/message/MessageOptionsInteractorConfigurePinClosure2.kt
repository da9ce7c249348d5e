/*
 * For pin configuration, emits the received Throwable as one MessageOptionResult.Error, so the
 * failure reaches the collector as a result.
 */
package com.vallelix.feature.options.message

import kotlinx.coroutines.flow.FlowCollector

internal class MessageOptionsInteractorConfigurePinClosure2 :
    suspend (FlowCollector<MessageOptionResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<MessageOptionResult>, e: Throwable) {
        collector.emit(MessageOptionResult.Error(e))
    }
}
