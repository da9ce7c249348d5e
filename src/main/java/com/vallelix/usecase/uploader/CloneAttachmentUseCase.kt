package com.vallelix.usecase.uploader

import com.vallelix.api.webservice.FileService

class CloneAttachmentUseCase(
    private val fileService: FileService
) {

    suspend fun execute(networkId: String, attachmentId: String): String {
        return fileService.cloneAttachment(networkId, attachmentId).eid
    }
}
