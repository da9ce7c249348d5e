/*
 * A collector adapter that unpacks a pair of the active user and the participant triples and
 * passes them on as ParticipantsLoaded.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status
import kotlinx.coroutines.flow.FlowCollector

class ChatSettingsInteractorClosure3x2(private val collector: FlowCollector<ChatSettingsResult.ParticipantsLoaded>) : FlowCollector<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) {
        // The cast is unchecked: a value of any other shape fails here with ClassCastException.
        val (activeUser, participants) = value as Pair<UserModel, List<Triple<UserModel, Status, Boolean>>>
        collector.emit(ChatSettingsResult.ParticipantsLoaded(activeUser, participants))
    }
}
