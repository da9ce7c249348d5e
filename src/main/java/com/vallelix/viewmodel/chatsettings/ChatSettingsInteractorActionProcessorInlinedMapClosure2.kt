package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [ChatSettingsResult.EditModeChanges] with edit mode enabled upon receiving [ChatSettingsAction.StartEditMode].
 * No backend calls — purely local state update.
 */
class ChatSettingsInteractorActionProcessorInlinedMapClosure2(
    private val upstream: Flow<ChatSettingsAction.StartEditMode>,
) : Flow<ChatSettingsResult.EditModeChanges> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsResult.EditModeChanges>) {
        // One enabled result is emitted per StartEditMode, so repeated actions give repeated
        // results. Upstream completion and errors pass through unchanged.
        upstream.collect(StartEditModeCollector(collector))
    }
}
