/*
 * Inputs the chat settings screen sends to ChatSettingsInteractor. Each data class carries the
 * network and chat or user eids it works on, and the two objects switch edit mode on and off.
 */
package com.vallelix.viewmodel.chatsettings

sealed class ChatSettingsAction {
    data class LoadHeader(val networkEid: String, val chatEid: String) : ChatSettingsAction()
    /**
     * An offset into the participant list, 0 by default.
     */
    data class LoadParticipants(val networkEid: String, val chatEid: String, val offset: Int = 0) : ChatSettingsAction()
    /**
     * The interactor trims the title before it is sent.
     */
    data class UpdateTitle(val networkEid: String, val chatEid: String, val title: String) : ChatSettingsAction()
    data class LoadAllParticipantsEids(val networkEid: String, val chatEid: String) : ChatSettingsAction()
    data class AddParticipants(val networkEid: String, val chatEid: String, val usersToAdd: List<String>) : ChatSettingsAction()
    data class UploadAvatar(val networkEid: String, val chatEid: String, val fileUri: String) : ChatSettingsAction()
    data class NavigateToUser(val networkEid: String, val userEid: String) : ChatSettingsAction()
    object StartEditMode : ChatSettingsAction()
    object FinishEditMode : ChatSettingsAction()
}
