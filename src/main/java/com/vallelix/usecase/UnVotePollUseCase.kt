/*
 * Removes a poll vote on the server, then fetches the poll again and refreshes the locally stored
 * message with the result.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.PollService
import com.vallelix.storage.IDBHandler

class UnVotePollUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    private val pollService: PollService,
) {
    suspend fun execute(messageEid: String, pollEid: String) {
        pollService.unVote(messageEid, pollEid)
        val response = pollService.getPollCo(messageEid, pollEid)
        // Only a message already in the database is overwritten. If it is absent, the fetched
        // response is dropped rather than inserted.
        if (dbHandler.getMessage(response.eid) != null) {
            dbHandler.addMessage(response)
        }
    }
}
