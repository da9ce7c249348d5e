/*
 * Maps each start-edit-mode action to an EditModeChanges result with editing enabled.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

class StartEditModeCollector(
    private val downstream: FlowCollector<ChatSettingsResult.EditModeChanges>,
) : FlowCollector<ChatSettingsAction.StartEditMode> {
    /**
     * The action's contents are ignored, so every emission gives the same result.
     */
    override suspend fun emit(value: ChatSettingsAction.StartEditMode) {
        downstream.emit(ChatSettingsResult.EditModeChanges(isEditModeEnabled = true))
    }
}
