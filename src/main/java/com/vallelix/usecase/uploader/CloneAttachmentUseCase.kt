/*
 * Asks the file service to clone an attachment within a network and returns the eid of its
 * response.
 */
package com.vallelix.usecase.uploader

import javax.inject.Inject
import com.vallelix.api.webservice.FileService

class CloneAttachmentUseCase @Inject constructor(
    private val fileService: FileService
) {

    suspend fun execute(networkId: String, attachmentId: String): String {
        return fileService.cloneAttachment(networkId, attachmentId).eid
    }
}
