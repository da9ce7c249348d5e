/*
 * Immutable state of the chat settings screen. One-time events are held in OneShot fields, and the
 * id comes from UiStateWithIdDelegate through interface delegation.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.service.Status
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class ChatSettingsState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val isGroup: Boolean,
    val title: String?,
    val avatarUrl: String?,
    val participants: List<Participant>,
    val hasMore: Boolean,
    val isEditMode: Boolean,
    val error: OneShot<Throwable>,
    val navigateToUser: OneShot<String>,
    val anonymizedUserBlocked: OneShot<Unit>,
    val participantsEids: OneShot<List<String>>,
) : UiStateWithId by UiStateWithIdDelegate() {
    /**
     * One row of the participant list, flattened, with the participant's presence status and
     * do-not-disturb flag.
     */
    data class Participant(val eid: String, val name: String, val avatarUrl: String?, val status: Status, val isDnd: Boolean, val isMe: Boolean)
}
