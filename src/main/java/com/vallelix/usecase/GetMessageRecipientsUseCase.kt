package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.RecipientsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetMessageRecipientsUseCase @Inject constructor(
        private val api: VallelixServiceCo,
        private val recipientsRepository: RecipientsRepository,
        @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Offset 0 replaces the stored recipients for the message; later offsets append. Emits one
     * value: whether another page may exist.
     */
    fun execute(networkEid: String, messageEid: String, offset: Int = 0, limit: Int = 20): Flow<Boolean> {
        return flow {
            // The API takes limit before offset, the reverse of this method's parameter order.
            val response = api.getMessageRecipients(networkEid, messageEid, limit, offset)
            // A response without an embedded list counts as an empty page, so at offset 0 it
            // clears the stored recipients and emits false.
            val recipients = response.embedded?.recipients.orEmpty()
            val recipientModels: List<RecipientModel> = recipients.map { it.toModel() }

            // Either sets or adds message recipients to the store; with a non-zero offset they are added to the existing ones
            if (offset == 0) recipientsRepository.setMessageRecipients(messageEid, recipientModels)
            else recipientsRepository.addMessageRecipients(messageEid, recipientModels)

            // A full page means more recipients may follow
            emit(recipients.size == limit)

        }.flowOn(ioDispatcher)
    }
}
