/*
 * Outputs of ChatSettingsInteractor. Objects stand for loading markers and events without data,
 * and data classes carry the loaded chat, the participants, the eids, the edit mode or the
 * navigation target.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.ChatModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status

sealed class ChatSettingsResult {
    object LoadingStarted : ChatSettingsResult()
    object LoadingFinished : ChatSettingsResult()
    object LoadingError : ChatSettingsResult()
    object BlockNavigateToAnonymizedUser : ChatSettingsResult()
    /**
     * Carries the throwable itself, as emitted by the catch in uploadAvatar.
     */
    data class Error(val error: Throwable) : ChatSettingsResult()
    data class ChatLoaded(val chat: ChatModel, val activeUser: UserModel) : ChatSettingsResult()

    /** The participants with their presence and do-not-disturb state. */
    data class ParticipantsLoaded(val activeUser: UserModel, val participants: List<Triple<UserModel, Status, Boolean>>) : ChatSettingsResult()
    /**
     * Whether more participants follow after the ones already loaded.
     */
    data class HasMoreChanged(val hasMore: Boolean) : ChatSettingsResult()
    /**
     * Plain eid strings, already unwrapped by loadAddParticipantsEids.
     */
    data class ParticipantsEidsLoaded(val eids: List<String>) : ChatSettingsResult()
    data class EditModeChanges(val isEditModeEnabled: Boolean) : ChatSettingsResult()
    data class NavigateToUser(val userEid: String) : ChatSettingsResult()
}
