/*
 * Sends the poll request that the parent class builds from the drafted poll and its answers. It
 * then fetches the created poll as a message and stores it under the container ids computed for
 * it, so the poll appears in those containers. The new eid is returned to the caller.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.PollService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.poll.AnswersRepository
import com.vallelix.storage.repository.poll.ComposePollRepository
import javax.inject.Inject

/** Posts the poll drafted under [pollEid] and stores the created poll. Returns the new poll's eid. */
class CreatePollUseCase @Inject constructor(
    private val pollService: PollService,
    pollRepository: ComposePollRepository,
    private val dbHandler: IDBHandler,
    private val getMessageContainerIds: GetMessageContainerIdsUseCase,
    pollAnswersRepository: AnswersRepository
) : PostPollUseCase(pollRepository, pollAnswersRepository) {
    suspend fun execute(networkEid: String, pollEid: String): String {
        // If the create call throws, nothing is fetched or stored.
        val created = pollService.createPoll(networkEid = networkEid, poll = pollRequestSingle(pollEid))
        val messageResponse = pollService.getPollCo(networkEid = networkEid, messageEid = created.eid)
        dbHandler.addMessage(messageResponse, *getMessageContainerIds.execute(messageResponse, networkEid))
        return created.eid
    }
}
