/*
 * Fetches the pinned messages for a network or one of its threads and stores them locally under a
 * single key.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.TimelineService
import com.vallelix.storage.repository.PinnedMessagesRepository

class LoadPinnedMessagesUseCase @Inject constructor(
    private val timelineService: TimelineService,
    private val pinnedMessagesRepository: PinnedMessagesRepository
) {
    suspend fun execute(networkId: String, threadId: String? = null) {
        val pinnedMessages = timelineService.getPinnedMessages(networkId, threadId)
        // A null threadId means the network-level list is saved under the network id itself.
        val threadIdOrNetworkId = threadId ?: networkId
        pinnedMessagesRepository.savePinnedMessages(threadIdOrNetworkId, pinnedMessages.embedded.messages)
    }
}
