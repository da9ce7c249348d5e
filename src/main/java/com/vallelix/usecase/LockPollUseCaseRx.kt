/*
 * Calls the poll lock or unlock endpoint and, on success only, sets isLocked on the stored poll,
 * which is kept as a message.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.PollService
import com.vallelix.storage.IDBHandler
import retrofit2.HttpException
import javax.inject.Inject

/** Locks or unlocks a poll (no more votes and comments while locked). */
class LockPollUseCaseRx @Inject constructor(
    private val dbHandler: IDBHandler,
    private val pollService: PollService,
) {
    suspend fun execute(networkEid: String, pollEid: String, shouldLock: Boolean) {
        // The endpoint is chosen by shouldLock.
        val response = if (shouldLock) pollService.lockCo(networkEid, pollEid) else pollService.unlockCo(networkEid, pollEid)
        // A non-2xx response throws before any local change.
        if (!response.isSuccessful) throw HttpException(response)
        // Nothing is stored when the poll is absent locally.
        dbHandler.getMessage(pollEid)?.let { poll ->
            poll.isLocked = shouldLock
            dbHandler.addMessage(poll)
        }
    }
}
