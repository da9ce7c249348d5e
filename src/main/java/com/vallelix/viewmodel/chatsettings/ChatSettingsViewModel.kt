/*
 * Holds the chat settings screen's state: a header with the chat's title and avatar, the
 * participant list with paging, and edit mode. Public methods post actions to the interactor, and
 * the results run through stateReducer. load posts only the header action and parks the
 * participants action, which the reducer posts once the header reports that loading started.
 * One-time events such as errors, navigation and the participant eids travel as OneShot values.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.ChatModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import javax.inject.Inject

class ChatSettingsViewModel @Inject constructor(interactor: ChatSettingsInteractor) :
    CoViewModel<ChatSettingsAction, ChatSettingsResult, ChatSettingsState>(interactor) {

    override val defaultState get() = ChatSettingsState(
        isLoading = false, hasError = false, isGroup = false, title = null, avatarUrl = null, participants = emptyList(),
        hasMore = false, isEditMode = false, error = OneShot.empty(), navigateToUser = OneShot.empty(),
        anonymizedUserBlocked = OneShot.empty(), participantsEids = OneShot.empty(),
    )

    override fun stateReducer(): (ChatSettingsState, ChatSettingsResult) -> ChatSettingsState = { s, r ->
        when (r) {
            // Posts the parked participants load, if there is one, and clears it, so any later
            // LoadingStarted posts nothing. load must have stored it first.
            ChatSettingsResult.LoadingStarted -> s.copy(isLoading = true, hasError = false).also { pendingParticipants?.let(::postAction); pendingParticipants = null }
            ChatSettingsResult.LoadingFinished -> s.copy(isLoading = false)
            ChatSettingsResult.LoadingError -> s.copy(isLoading = false, hasError = true)
            ChatSettingsResult.BlockNavigateToAnonymizedUser -> s.copy(anonymizedUserBlocked = OneShot(Unit))
            is ChatSettingsResult.Error -> s.copy(error = OneShot(r.error))
            is ChatSettingsResult.ChatLoaded -> when (val details = r.chat.details) {
                is ChatModel.ChatDetails.Group -> s.copy(isGroup = true, title = details.title, avatarUrl = details.iconThumbnailUrl)
                // For a one-to-one chat the header shows the first participant whose eid differs
                // from the active user. If every participant is the active user, the title and
                // avatar become null.
                ChatModel.ChatDetails.Single -> {
                    val other = r.chat.participants.firstOrNull { it.eid != r.activeUser.eid }
                    s.copy(isGroup = false, title = other?.name?.fullName, avatarUrl = other?.avatarUrl)
                }
            }
            is ChatSettingsResult.ParticipantsLoaded -> s.copy(participants = r.participants.map { (user, status, dnd) ->
                ChatSettingsState.Participant(user.eid, user.name.fullName, user.avatarUrl, status, dnd, user.eid == r.activeUser.eid)
            })
            is ChatSettingsResult.HasMoreChanged -> s.copy(hasMore = r.hasMore)
            is ChatSettingsResult.ParticipantsEidsLoaded -> s.copy(participantsEids = OneShot(r.eids))
            is ChatSettingsResult.EditModeChanges -> s.copy(isEditMode = r.isEditModeEnabled)
            is ChatSettingsResult.NavigateToUser -> s.copy(navigateToUser = OneShot(r.userEid))
        }
    }

    /** Participants load once the header's loading started: the action flow replays one action to a late interactor. */
    private var pendingParticipants: ChatSettingsAction.LoadParticipants? = null

    fun load(networkEid: String, chatEid: String) {
        pendingParticipants = ChatSettingsAction.LoadParticipants(networkEid, chatEid)
        postAction(ChatSettingsAction.LoadHeader(networkEid, chatEid))
    }

    /**
     * Pages by the number of participants already in the state: with 20 shown the offset is 20,
     * and with no state yet it is 0. The reducer replaces the whole participant list on each
     * ParticipantsLoaded and marks the entry whose eid matches the active user.
     */
    fun loadMoreParticipants(networkEid: String, chatEid: String) =
        postAction(ChatSettingsAction.LoadParticipants(networkEid, chatEid, uiState.value?.participants?.size ?: 0))

    fun startEditMode() = postAction(ChatSettingsAction.StartEditMode)

    fun updateTitle(networkEid: String, chatEid: String, title: String) {
        // The title update is posted before FinishEditMode, so the edit-mode change follows it in
        // the action stream.
        postAction(ChatSettingsAction.UpdateTitle(networkEid, chatEid, title))
        postAction(ChatSettingsAction.FinishEditMode)
    }

    fun loadParticipantsEids(networkEid: String, chatEid: String) = postAction(ChatSettingsAction.LoadAllParticipantsEids(networkEid, chatEid))

    fun addParticipants(networkEid: String, chatEid: String, userEids: List<String>) =
        postAction(ChatSettingsAction.AddParticipants(networkEid, chatEid, userEids))

    fun uploadAvatar(networkEid: String, chatEid: String, fileUri: String) = postAction(ChatSettingsAction.UploadAvatar(networkEid, chatEid, fileUri))

    fun openUser(networkEid: String, userEid: String) = postAction(ChatSettingsAction.NavigateToUser(networkEid, userEid))
}
