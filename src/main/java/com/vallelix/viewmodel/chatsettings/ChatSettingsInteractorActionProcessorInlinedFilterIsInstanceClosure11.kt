/*
 * Re-emits only ChatSettingsAction.NavigateToUser values, and each collection of this flow starts
 * a fresh collection of the upstream, since nothing is cached.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure11(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect { value ->
            if (value is ChatSettingsAction.NavigateToUser) {
                collector.emit(value)
            }
        }
    }
}
