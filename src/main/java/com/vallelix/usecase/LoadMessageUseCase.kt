/*
 * Fetches one message from the server and writes it to the local database, in an RxJava form and a
 * suspending form that pick the endpoint the same way. Polls go to the poll service, and every
 * other type goes to the message service with embed parameters built from the type. Neither form
 * returns the message; callers get only completion or an error.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.api.webservice.PollService
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.MessageModel.Type.EVENT
import com.vallelix.module.data.model.domain.MessageModel.Type.NEWS
import com.vallelix.module.data.model.domain.MessageModel.Type.POLL
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider
import com.vallelix.storage.repository.message.MessageRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class LoadMessageUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    private val pollService: PollService,
    private val messageEmbedProvider: MessageDetailEmbedProvider,
    private val messageService: MessageService
) {
    /**
     * The write is chained after the fetch, so a failed fetch never reaches addMessage and ends
     * the Completable with onError.
     */
    fun execute(networkEid: String, messageEid: String, messageType: MessageModel.Type): Completable {
        val messageSingle: Single<MessageResponse> = when (messageType) {
            POLL -> pollService.getPoll(
                networkEid = networkEid,
                messageEid = messageEid,
            )

            else -> messageService.getMessage(
                networkEid = networkEid,
                messageEid = messageEid,
                params = messageEmbedProvider.getEmbed(
                    0,
                    when (messageType) {
                        EVENT -> MessageRepository.MessageEmbedFlag.EVENT
                        NEWS -> MessageRepository.MessageEmbedFlag.NEWS
                        else -> MessageRepository.MessageEmbedFlag.FULL_MESSAGE
                    },
                )
            )
        }

        return messageSingle.flatMapCompletable {
            // fromCallable runs addMessage only when the inner Completable is subscribed and turns
            // an exception from it into onError.
            Completable.fromCallable {
                dbHandler.addMessage(it)
            }
        }
    }

    /**
     * Suspends through the fetch and the write; an exception from either propagates to the caller,
     * and a failed fetch skips the write.
     */
    suspend fun executeCo(networkEid: String, messageEid: String, messageType: MessageModel.Type) {
        val message: MessageResponse = when (messageType) {
            POLL -> pollService.getPollCo(
                networkEid = networkEid,
                messageEid = messageEid,
            )

            else -> messageService.getMessageCo(
                networkEid = networkEid,
                messageEid = messageEid,
                params = messageEmbedProvider.getEmbed(
                    0,
                    when (messageType) {
                        EVENT -> MessageRepository.MessageEmbedFlag.EVENT
                        NEWS -> MessageRepository.MessageEmbedFlag.NEWS
                        else -> MessageRepository.MessageEmbedFlag.FULL_MESSAGE
                    },
                )
            )
        }

        dbHandler.addMessage(message)
    }
}
