/*
 * Collects the upstream through a ChatSettingsInteractorClosure3x2 that holds the downstream
 * collector, so every ParticipantsLoaded emission goes through that wrapper.
 */
package com.vallelix.viewmodel.chatsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatSettingsInteractorClosure3(private val upstream: Flow<Any>) : Flow<ChatSettingsResult.ParticipantsLoaded> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsResult.ParticipantsLoaded>) {
        upstream.collect(ChatSettingsInteractorClosure3x2(collector))
    }
}
