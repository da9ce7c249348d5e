/*
 * Adapts an upstream flow so that each collect call wraps the caller's collector in
 * ChatSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure8x2 and collects upstream
 * through it.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure8(private val flow: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) =
        flow.collect(ChatSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure8x2(collector))
}
