/*
 * Wraps a downstream collector and forwards a value only when it is a StartEditMode action; every
 * other value is dropped without error.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

// Passes on only StartEditMode actions.
class ActionProcessorFilterIsInstanceCollector9(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is ChatSettingsAction.StartEditMode -> collector.emit(value)
        }
    }
}
