/*
 * Marks one message read, on the server and then locally, only if the stored copy is readable and
 * unread. Both variants take the same path. Each takes the first present value from the
 * repository's observation of the message and filters it. It then calls the news or message
 * endpoint chosen by type, and on normal completion sets the local read flag. execute returns an
 * RxJava Completable; executeCo returns a Flow.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.api.webservice.MessageService
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.ReadableModel
import com.vallelix.storage.repository.MessageRepository

import io.reactivex.rxjava3.core.Completable

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.take

class MarkMessageReadUseCaseRx @Inject constructor(
    private val api: MessageService,
    private val messageRepository: MessageRepository
) {
    /**
     * firstOrError fails if the stream ends with no present value. A message dropped by filter
     * leaves an empty Maybe, which still completes the Completable, so doOnComplete runs then too.
     */
    fun execute(networkEid: String, messageEid: String, messageType: MessageModel.Type): Completable =
            messageRepository.observeByEid(messageEid)
                    .filterSome()
                    .firstOrError()
                    .filter { message -> message is ReadableModel && !message.isRead }
                    .flatMapCompletable { _ ->
                        when (messageType) {
                            MessageModel.Type.NEWS -> api.markNewsItemRead(networkEid, messageEid)
                            else -> api.markMessageRead(networkEid, messageEid)
                        }
                    }
                    .doOnComplete { messageRepository.markMessageRead(messageEid, true) }

    @ExperimentalCoroutinesApi
    fun executeCo(networkEid: String, messageEid: String, messageType: MessageModel.Type): Flow<Unit> =
            messageRepository.observeByEidCo(messageEid)
                    .filterSome()
                    .take(1)
                    .filter { message -> message is ReadableModel && !message.isRead }
                    .map { _ ->
                        when (messageType) {
                            MessageModel.Type.NEWS -> api.markNewsItemReadCo(networkEid, messageEid)
                            else -> api.markMessageReadCo(networkEid, messageEid)
                        }
                    }
                    .onCompletion { cause -> if (cause == null) messageRepository.markMessageRead(messageEid, true) }
                    .toTypedFlow()
}
