/*
 * Wraps a flow of chat-and-user pairs as a cold flow of ChatLoaded results. Each collect restarts
 * the upstream and routes every pair through ChatLoadedCollector.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.ChatModel
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatSettingsInteractorSubscribeToHeaderInlinedMapClosure(
        private val flow: Flow<Pair<ChatModel, UserModel>>,
) : Flow<ChatSettingsResult.ChatLoaded> {
    override suspend fun collect(collector: FlowCollector<ChatSettingsResult.ChatLoaded>) =
            flow.collect(ChatLoadedCollector(collector))
}
