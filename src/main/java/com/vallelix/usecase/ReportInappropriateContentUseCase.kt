/*
 * Reports one message in a network through the message service's suspending call, and lets any
 * failure propagate to the caller.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.MessageService

class ReportInappropriateContentUseCase @Inject constructor(
    private val messageService: MessageService
) {

    suspend fun execute(networkEid: String, messageEid: String) {
        messageService.reportMessageCo(networkEid, messageEid)
    }
}
