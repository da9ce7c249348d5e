/*
 * Fetches one chat's info, turns it into a ChatModel according to its conversation type, stores it
 * in the chat repository, then emits a single Unit. The work runs in a cold flow moved onto the
 * injected dispatcher, so nothing happens until the flow is collected. toSingleChat and
 * toGroupChat differ only in the details they pass to chatModel, which copies the shared fields
 * and maps the embedded participants.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.ChatService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.ChatInfoResponse
import com.vallelix.module.data.model.domain.ChatModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.ChatRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoadChatDetailsUseCase @javax.inject.Inject constructor(
  private val api: ChatService,
  private val chatRepository: ChatRepository,
  @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

  fun execute(networkEid: String, chatEid: String): Flow<Unit> = flow {
    val response = api.getChatInfo(networkEid, chatEid)

    // Only "one-on-one" and "group" build a model; any other type gives null, so nothing is saved,
    // yet Unit is still emitted.
    when (response.conversationType) {
      "one-on-one" -> toSingleChat(response)
      "group" -> toGroupChat(response)
      else -> null
    }?.let {
      chatRepository.saveChat(it)
    }

    // Emitted only after the save, so collectors see completion once the chat is stored; a failing
    // request throws first and emits nothing.
    emit(Unit)
  }.flowOn(dispatcher)

  private fun toSingleChat(response: ChatInfoResponse): ChatModel =
    chatModel(
      response = response,
      details = ChatModel.ChatDetails.Single
    )

  private fun toGroupChat(response: ChatInfoResponse): ChatModel =
    chatModel(
      response = response,
      details = ChatModel.ChatDetails.Group(
        title = response.title,
        iconThumbnailUrl = response.iconThumbnailUrl,
        numParticipants = response.numParticipants
      )
    )

  private fun chatModel(
    response: ChatInfoResponse,
    details: ChatModel.ChatDetails
  ) = ChatModel(
    eid = response.eid,
    started = response.started,
    lastUpdated = response.lastUpdated,
    numUnreadMessages = response.numUnreadMessages,
    details = details,
    participants = response.embedded.participants.map { it.toModel() }
  )
}
