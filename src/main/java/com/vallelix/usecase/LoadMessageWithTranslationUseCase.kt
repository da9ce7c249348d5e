/*
 * Streams a message together with its stored translation for one id, and drops the translation
 * once the message text changes under it. execute combines the message flow, with empty values
 * filtered out, with the translation flow and skips repeated equal pairs. It then compares each
 * message with the last one seen for that id in translatedMessageMap. That map belongs to the
 * instance, so every flow it returns for the same id reads and updates one shared entry.
 */
package com.vallelix.usecase

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasTitleModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.util.combineLatestWithPair
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoadMessageWithTranslationUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    internal val messageTranslationRepository: MessageTranslationRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Last message emitted per id; the concurrent map lets flows collected on different threads
     * update it.
     */
    internal val translatedMessageMap = ConcurrentHashMap<String, MessageModel>()

    fun execute(eid: String): Flow<Pair<MessageModel, Optional<TranslationModel>>> {
        return combineLatestWithPair(
            messageRepository.observeByEidCo(eid = eid).filterSome(),
            messageTranslationRepository.observeByEidCo(eid = eid)
        )
            .distinctUntilChanged()
            .map { pair ->
                val message = pair.first
                val translation = pair.second

                if (translatedMessageMap.containsKey(eid)) {
                    val previousMessage = translatedMessageMap[eid]
                    // isTitleDiff ends up true when either the body or the title changed; for
                    // example, the same body with title "A" becoming "B" gives false for the body
                    // check and true overall.
                    val isBodyDiff = previousMessage is HasBodyModel &&
                            isBodyDiff(previousMessage, message as HasBodyModel)
                    val isTitleDiff = isBodyDiff ||
                            (previousMessage is HasTitleModel &&
                                    isTitleDiff(previousMessage, message as HasTitleModel))

                    // The message content changed, so the stored translation is stale
                    if (isTitleDiff) {
                        // The stored translation is deleted and the entry cleared, so the next
                        // emission for this id is treated as a first one and seeds the map again.
                        messageTranslationRepository.remove(messageEid = eid)
                        translatedMessageMap.remove(eid)
                        message to None
                    } else {
                        // Unchanged text refreshes the entry, so later comparisons use the newest
                        // message.
                        translatedMessageMap[eid] = message
                        message to translation
                    }
                } else {
                    // The first emission for an id has nothing to compare against, so it seeds the
                    // map and passes the translation through as it is.
                    translatedMessageMap[eid] = message
                    message to translation
                }
            }.flowOn(dispatcher)
    }

    /**
     * Uses equals, so a body with the same content counts as unchanged even when it is a different
     * instance; isTitleDiff below compares titles the same way.
     */
    internal fun isBodyDiff(
        previousMessage: HasBodyModel,
        message: HasBodyModel
    ) = previousMessage.body != message.body

    internal fun isTitleDiff(
        previousMessage: HasTitleModel,
        message: HasTitleModel
    ) = previousMessage.title != message.title
}
