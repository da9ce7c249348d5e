/*
 * Edits a poll on the server, then refreshes the local copy. The request is built by the inherited
 * pollRequestSingle and sent with editPoll, and the poll is then fetched again so the stored
 * message matches the server. The fetched message is saved under every container id returned by
 * GetMessageContainerIdsUseCase. An exception from either call ends execute before the database is
 * touched.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.PollService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.poll.AnswersRepository
import com.vallelix.storage.repository.poll.ComposePollRepository

class EditPollUseCase @Inject constructor(
    private val pollService: PollService,
    private val dbHandler: IDBHandler,
    private val getMessageContainerIds: GetMessageContainerIdsUseCase,
    pollRepository: ComposePollRepository,
    pollAnswersRepository: AnswersRepository
) : PostPollUseCase(pollRepository, pollAnswersRepository) {
    suspend fun execute(
        networkEid: String,
        pollEid: String
    ) {
        val request = pollRequestSingle(pollEid)

        pollService.editPoll(
            networkEid = networkEid,
            messageEid = pollEid,
            poll = request
        )

        // Fetch the updated poll and store it in the database
        val messageResponse = pollService.getPollCo(
            networkEid = networkEid,
            messageEid = pollEid
        )
        val containerEids = getMessageContainerIds.execute(messageResponse, networkEid)
        dbHandler.addMessage(messageResponse, *containerEids)
    }
}
