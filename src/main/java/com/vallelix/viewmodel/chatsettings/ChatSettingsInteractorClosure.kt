package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Turns "more participants follow" of a loaded page into a result. */
class ChatSettingsInteractorClosure(private val upstream: Flow<Boolean>) : Flow<ChatSettingsResult> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsResult>) {
        upstream.collect { hasMore -> collector.emit(ChatSettingsResult.HasMoreChanged(hasMore)) }
    }
}
