/*
 * Fetches a message's translation from the web service and saves its label, body and title to the
 * local translation repository.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.TranslationService
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.message.MessageTranslationRepository

class TranslateMessageUseCase @Inject constructor(
    private val translationService: TranslationService,
    private val messageTranslationRepository: MessageTranslationRepository,
) {
    suspend fun execute(networkEid: String, messageEid: String, language: String? = null) {
        val response = translationService.getTranslation(networkEid, messageEid)
        // The saved entry is keyed by the caller's messageEid, while the model's messageEid comes
        // from response.eid. Nothing is saved if the service call throws, because the exception
        // escapes first.
        messageTranslationRepository.save(
            messageEid,
            TranslationModel(
                messageEid = response.eid,
                label = response.translation.label,
                body = response.translation.body,
                title = response.translation.title,
            ),
        )
    }
}
