/*
 * Coroutine form of GetFileUseCase: a cold flow that calls getMessageCo on each collection and
 * emits one LegacyFileModel. If the call throws, the error reaches the collector and nothing is
 * emitted.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.api.webservice.MessageService
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.model.domain.LegacyFileModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetFileUseCaseCo @Inject constructor(
    private val messageService: MessageService,
) {

    fun execute(networkEid: String, fileEid: String): Flow<FileModel> = flow {
        val messageResponse = messageService.getMessageCo(networkEid, fileEid, emptyMap())
        emit(LegacyFileModel(messageResponse))
    }
}
