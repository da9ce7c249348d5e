/*
 * Stores the pinned messages of one container and streams them as domain models. Reads re-run on
 * every global update on the I/O dispatcher, and saving replaces the stored pinned set.
 */
package com.vallelix.storage.repository

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.fromLegacy
import com.vallelix.storage.IDBHandler
import com.vallelix.usecase.clearPin
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class PinnedMessagesRepository(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Any global update re-queries this container; entries whose conversion yields null are
     * dropped, and an equal list is not re-emitted.
     */
    fun observeAll(containerEid: String): Flow<List<MessageModel>> = dbUpdateTrigger.observeCo(DBUpdateTriggerIndex.Global)
        .map {
            dbHandler.getPinnedMessagesByContainer(containerEid)
                .mapNotNull { it.fromLegacy() }
        }
        .distinctUntilChanged()
        .flowOn(ioDispatcher)

    suspend fun savePinnedMessages(containerEid: String, messages: List<MessageResponse>) {
        withContext(ioDispatcher) {
            // Example: stored A, B, C and incoming B, D give A and C with cleared pins, so the
            // write receives A, C, B, D.
            val pinnedMessages = messages.map { message -> message.eid }
            // Stored pinned messages missing from the new list get their pin cleared
            val messagesToUnpin = dbHandler.getPinnedMessagesByContainer(containerEid)
                .asSequence()
                .filterNot { message -> pinnedMessages.contains(message.eid) }
                .map { it.clearPin() }
                .toList()
            dbHandler.savePinnedMessages(messagesToUnpin + messages, containerEid)
        }
    }
}
