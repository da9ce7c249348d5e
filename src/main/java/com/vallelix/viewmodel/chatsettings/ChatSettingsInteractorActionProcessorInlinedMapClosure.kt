package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [ChatSettingsResult.EditModeChanges] with edit mode disabled upon receiving [ChatSettingsAction.FinishEditMode].
 * No backend calls — purely local state update.
 */
class ChatSettingsInteractorActionProcessorInlinedMapClosure(
    private val upstream: Flow<ChatSettingsAction.FinishEditMode>,
) : Flow<ChatSettingsResult.EditModeChanges> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsResult.EditModeChanges>) {
        // Nothing runs until collected, and each collection collects upstream again. Every
        // FinishEditMode yields one result, whatever its contents.
        upstream.collect(FinishEditModeCollector(collector))
    }
}
