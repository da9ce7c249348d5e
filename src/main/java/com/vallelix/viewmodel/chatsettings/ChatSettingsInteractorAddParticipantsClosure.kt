/*
 * Sends an add-participants request to the chat API, and only after that call returns emits a load
 * action for the same network and chat, so the participant list is fetched again.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.api.request.AddParticipantsRequest
import com.vallelix.module.data.model.api.response.ApiObjectResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adds participants to the chat and emits a [ChatSettingsAction.LoadParticipants] to refresh the list.
 */
internal class ChatSettingsInteractorAddParticipantsClosure(
    private val action: ChatSettingsAction.AddParticipants,
    private val interactor: ChatSettingsInteractor,
) {
    suspend operator fun invoke(collector: FlowCollector<ChatSettingsAction.LoadParticipants>) {
        // Each id in usersToAdd is wrapped with the type tag "user"; an empty usersToAdd gives an
        // empty list in the request body.
        val body = AddParticipantsRequest(action.usersToAdd.map { ApiObjectResponse(it, "user") })
        interactor.chatApi.addParticipants(action.networkEid, action.chatEid, body)
        // If the API call above throws, this line is not reached and no reload is emitted.
        collector.emit(ChatSettingsAction.LoadParticipants(action.networkEid, action.chatEid, 0))
    }
}
