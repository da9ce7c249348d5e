package com.vallelix.feature.moremenu

import kotlinx.coroutines.flow.FlowCollector

// Turns a failure while observing the menu into an error result
internal class MoreMenuInteractorObserveMainMenuClosure2 : suspend (FlowCollector<MoreMenuResult>, Throwable) -> Unit {
    /**
     * The failure reaches downstream as an Error result on the same collector.
     */
    override suspend fun invoke(collector: FlowCollector<MoreMenuResult>, e: Throwable) {
        collector.emit(MoreMenuResult.Error(e))
    }
}
