package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.PollService
import com.vallelix.storage.IDBHandler

class EndPollUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    private val pollService: PollService
) {
    suspend fun execute(networkEid: String, pollEid: String) {
        // 1. Write to network
        pollService.end(
            networkEid = networkEid,
            messageEid = pollEid
        )

        // 2. Fetch updated poll state
        val messageResponse = pollService.getPollCo(
            networkEid = networkEid,
            messageEid = pollEid
        )

        // 3. Update database only if the message is already stored
        val oldMessage = dbHandler.getMessage(messageResponse.eid)
        // This only refreshes an existing row. A poll that was never stored locally is not
        // inserted. The lookup uses the fetched eid rather than pollEid.
        if (oldMessage != null) {
            dbHandler.addMessage(messageResponse)
        }
    }
}
