/*
 * Locks or unlocks a message on the server, and then marks the stored copy. Polls are sent to
 * LockPollUseCaseRx, which does both steps itself. The store is changed only after a successful
 * response, so a failed call leaves the local state as it was.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixService
import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.IDBHandler
import retrofit2.HttpException
import javax.inject.Inject

/** Locks or unlocks a message; polls go through their own endpoint. */
class LockMessageUseCaseRx @Inject constructor(
    private val lockPollUseCaseRx: LockPollUseCaseRx,
    private val vallelixService: VallelixService,
    private val vallelixServiceCo: VallelixServiceCo,
    private val dbHandler: IDBHandler,
) {
    /**
     * Returns right after delegating a poll, so a poll is never sent to the generic lock endpoint
     * as well.
     */
    suspend fun execute(networkEid: String, messageEid: String, shouldLock: Boolean, type: MessageModel.Type) {
        if (type == MessageModel.Type.POLL) {
            lockPollUseCaseRx.execute(networkEid, messageEid, shouldLock)
            return
        }
        val response = vallelixServiceCo.lockMessage(networkEid, messageEid, shouldLock)
        // A non-2xx response throws before the store is touched.
        if (!response.isSuccessful) throw HttpException(response)
        // A message that isn't stored locally is skipped without error. Only isLocked changes, and
        // the message is written back whole.
        dbHandler.getMessage(messageEid)?.let { message ->
            message.isLocked = shouldLock
            dbHandler.addMessage(message)
        }
    }
}
