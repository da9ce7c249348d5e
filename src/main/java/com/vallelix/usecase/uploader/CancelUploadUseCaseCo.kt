/*
 * Cancels an upload by asking the repository to delete the record with this id.
 */
package com.vallelix.usecase.uploader

import javax.inject.Inject

class CancelUploadUseCaseCo @Inject constructor(
    private val uploadRepository: UploadRepository
) {

    fun execute(uploadId: Long) {
        uploadRepository.deleteUpload(uploadId)
    }
}
