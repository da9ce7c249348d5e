package com.vallelix.feature.compose.message

import com.vallelix.util.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Util function type to report the error/exception thrown by the update body processor
 * */
internal class ComposeMessageInteractorUpdateBodyClosure2 :
    suspend (FlowCollector<ComposeResult>, Throwable) -> Unit {

    /**
     * Nothing is emitted to the collector, so a failed body update only reaches the log.
     */
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, exc: Throwable) {
        Logger.reportWarning("updateBodyProcessor", throwable = exc)
    }
}
