/*
 * Records a poll vote on the server, then refetches the poll message, stores it locally and
 * returns it as a domain model.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.PollService
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.storage.IDBHandler

class VotePollUseCase @Inject constructor(private val pollService: PollService, private val dbHandler: IDBHandler) {

    suspend fun execute(messageEid: String, pollOptionEid: String, pollEid: String): PollModel {
        pollService.vote(messageEid, pollOptionEid, pollEid)
        // Fetched after the vote so the stored copy can include the new choice.
        val pollMessage: MessageResponse = pollService.getPollCo(messageEid, pollOptionEid)
        dbHandler.addMessage(pollMessage)
        return PollModel.fromLegacyMessage(pollMessage)
    }
}
