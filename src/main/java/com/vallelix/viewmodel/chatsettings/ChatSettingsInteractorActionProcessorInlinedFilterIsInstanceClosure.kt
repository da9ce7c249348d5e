/*
 * Wraps an upstream flow so that collectors get only ChatSettingsAction.LoadHeader values; every
 * other value is dropped in the collecting coroutine, with no buffering.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect { value ->
            if (value is ChatSettingsAction.LoadHeader) {
                collector.emit(value)
            }
        }
    }
}
