package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.module.data.model.domain.MessageModel
import javax.inject.Inject
import retrofit2.HttpException

/** Confirms that the user has read a news item that asks for it, then stores the news item as the server now has it. */
class AcknowledgeNewsReadUseCase @Inject constructor(
    private val messageService: MessageService,
    private val loadMessageUseCase: LoadMessageUseCase,
) {
    suspend fun execute(networkEid: String, newsEid: String) {
        val response = messageService.markAcknowledged(networkEid, newsEid)
        if (!response.isSuccessful) throw HttpException(response)
        loadMessageUseCase.executeCo(networkEid, newsEid, MessageModel.Type.NEWS)
    }
}
