/*
 * Keeps chats in memory keyed by eid and serves them as flows. Each write replaces a map entry and
 * then pings a shared trigger, and each observer re-reads the map on every ping, passing on only
 * results that differ from its last one.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.module.data.model.domain.ChatModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@javax.inject.Singleton
class ChatRepository @javax.inject.Inject constructor() {
    internal val chatsMap = ConcurrentHashMap<String, ChatModel>()

    /**
     * Replay of one gives each new collector the latest ping at once, and the extra buffer lets
     * non-suspending writers signal with tryEmit.
     */
    private val updatedTrigger = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 64).apply {
        // trigger the 1st emit so downstream flows are emitted immediately
        tryEmit(Unit)
    }

    fun observeChats(): Flow<List<ChatModel>> =
        updatedTrigger.asSharedFlow()
            .map {
                // Ascending by lastUpdated, so the most recently updated chat comes last.
                chatsMap.values.sortedBy {
                    it.lastUpdated
                }
            }
            .distinctUntilChanged()

    fun observeChatByEid(eid: String): Flow<Optional<ChatModel>> =
        updatedTrigger.asSharedFlow()
            .map {
                // A missing eid becomes an empty Optional rather than null.
                chatsMap[eid].toOptional()
            }
            .distinctUntilChanged()

    fun saveChat(chat: ChatModel) {
        chatsMap[chat.eid] = chat
        updatedTrigger.tryEmit(Unit)
    }

    fun updateTitle(chatEid: String, title: String?) {
        // Only existing group chats change; an unknown eid or a non-group chat leaves the map
        // alone and sends no ping.
        chatsMap[chatEid]?.let { chat ->
            (chat.details as? ChatModel.ChatDetails.Group)?.let { details ->
                chatsMap[chatEid] = chat.copy(details = details.copy(title = title))
                updatedTrigger.tryEmit(Unit)
            }
        }
    }

    fun updateAvatar(chatEid: String, avatarUrl: String) {
        chatsMap[chatEid]?.let { chat ->
            (chat.details as? ChatModel.ChatDetails.Group)?.let { details ->
                chatsMap[chatEid] = chat.copy(details = details.copy(iconThumbnailUrl = avatarUrl))
                updatedTrigger.tryEmit(Unit)
            }
        }
    }
}
