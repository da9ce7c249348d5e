package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService

class ReportInappropriateContentUseCase(
    private val messageService: MessageService
) {

    suspend fun execute(networkEid: String, messageEid: String) {
        messageService.reportMessageCo(networkEid, messageEid)
    }
}
