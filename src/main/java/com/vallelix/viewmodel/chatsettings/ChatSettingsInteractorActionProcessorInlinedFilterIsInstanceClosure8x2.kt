/*
 * A FlowCollector wrapper over an untyped action stream: each value is checked by type and then
 * handed on unchanged or dropped, with nothing buffered.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

// Passes on only FinishEditMode actions.
class ChatSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure8x2(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is ChatSettingsAction.FinishEditMode) collector.emit(value)
    }
}
