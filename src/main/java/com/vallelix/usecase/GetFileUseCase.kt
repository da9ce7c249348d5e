package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.model.domain.LegacyFileModel
import io.reactivex.rxjava3.core.Single

class GetFileUseCase(
    private val messageService: MessageService,
) {

    fun execute(networkEid: String, fileEid: String): Single<FileModel> {
        return messageService.getMessage(networkEid, fileEid, mapOf())
            .map(::LegacyFileModel)
    }
}
