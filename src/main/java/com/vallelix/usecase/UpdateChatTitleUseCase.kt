/*
 * Renames a group chat optimistically: the new title is written locally first, then sent to the
 * server, and the old title is restored if anything fails. The returned flow emits Unit once on
 * success and rethrows the error otherwise.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.ChatService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.request.UpdateChatTitleRequest
import com.vallelix.module.data.model.domain.ChatModel
import com.vallelix.storage.repository.ChatRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class UpdateChatTitleUseCase @Inject constructor(
    private val chatApi: ChatService,
    private val chatRepository: ChatRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    fun execute(networkEid: String, chatEid: String, title: String): Flow<Unit> =
        chatRepository.observeChatByEid(chatEid).filterSome().take(1).transformLatest { chat ->
            emitAll(flow {
                chatRepository.updateTitle(chatEid, title)
                executeTitleChange(networkEid, chatEid, title)
                emit(Unit)
            }.catch { e ->
                val oldTitle = (chat.details as ChatModel.ChatDetails.Group).title
                chatRepository.updateTitle(chatEid, oldTitle)
                throw e
            })
        }.flowOn(dispatcher)

    private suspend fun executeTitleChange(networkEid: String, chatEid: String, title: String) {
        chatApi.updateTitle(networkEid, chatEid, UpdateChatTitleRequest(chatEid, title))
        chatRepository.updateTitle(chatEid, title)
    }
}
