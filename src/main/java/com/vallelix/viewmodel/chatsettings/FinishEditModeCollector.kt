/*
 * Maps each finish-edit-mode action to an EditModeChanges result with editing disabled.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector

class FinishEditModeCollector(
    private val downstream: FlowCollector<ChatSettingsResult.EditModeChanges>,
) : FlowCollector<ChatSettingsAction.FinishEditMode> {
    /**
     * The action's contents are ignored, so every emission gives the same result.
     */
    override suspend fun emit(value: ChatSettingsAction.FinishEditMode) {
        downstream.emit(ChatSettingsResult.EditModeChanges(isEditModeEnabled = false))
    }
}
