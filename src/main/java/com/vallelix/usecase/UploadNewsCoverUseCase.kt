/*
 * Uploads a local attachment as a news header background through FileRepository. It adapts the
 * repository's separate success and error callbacks to the single Listener, so callers receive
 * only the uploaded file's eid or the failure.
 */
package com.vallelix.usecase

import javax.inject.Inject
import com.vallelix.module.data.model.api.response.FileUploadResponse
import com.vallelix.module.data.model.domain.LocalAttachment
import com.vallelix.storage.repository.file.FileRepository

class UploadNewsCoverUseCase @Inject constructor(
    private val fileRepository: FileRepository
) {
    interface Listener {
        fun onSuccess(eid: String)

        fun onFailure(throwable: Throwable)
    }

    fun uploadImage(networkEid: String, attachment: LocalAttachment, listener: Listener) {
        fileRepository.uploadFile(
            networkEid,
            attachment,
            object : FileRepository.FileUploadListener {
                override fun onSuccess(response: FileUploadResponse) {
                    // Only the eid from the upload response is passed on, because that is all
                    // callers need to reference the cover.
                    listener.onSuccess(response.eid)
                }
            },
            object : FileRepository.ErrorListener {
                override fun onFailure(throwable: Throwable) {
                    listener.onFailure(throwable)
                }
            },
            "news_header_background"
        )
    }
}
