/*
 * Adapts a flow of chat-and-user pairs into ChatLoaded results by splitting each pair and
 * forwarding it downstream.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.ChatModel
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.FlowCollector

class ChatLoadedCollector(
        private val collector: FlowCollector<ChatSettingsResult.ChatLoaded>,
) : FlowCollector<Pair<ChatModel, UserModel>> {
    /**
     * The pair's first part becomes the chat and its second part the user, in constructor order.
     */
    override suspend fun emit(value: Pair<ChatModel, UserModel>)
            = collector.emit(ChatSettingsResult.ChatLoaded(value.first, value.second))
}
