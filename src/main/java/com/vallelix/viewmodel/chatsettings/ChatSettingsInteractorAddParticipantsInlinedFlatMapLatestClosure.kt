/*
 * Forwards every result of the interactor's participant-loading flow to the collector; any
 * exception from that flow propagates to the caller instead of becoming a result.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Handles the [ChatSettingsAction.LoadParticipants] action by delegating to [interactor].
 */
class ChatSettingsInteractorAddParticipantsInlinedFlatMapLatestClosure(private val interactor: ChatSettingsInteractor) {
    suspend operator fun invoke(collector: FlowCollector<ChatSettingsResult>, action: ChatSettingsAction.LoadParticipants) {
        collector.emitAll(interactor.loadParticipants(action))
    }
}
