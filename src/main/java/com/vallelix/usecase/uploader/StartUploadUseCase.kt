/*
 * Returns the id of the upload for a file attached to a message, either by reusing an existing
 * record for the same URI or by saving a new one and running it. Only the first list the
 * repository emits is checked, so the check reflects a single snapshot.
 */
package com.vallelix.usecase.uploader

import javax.inject.Inject
import com.vallelix.util.helper.MimeTypeHelper
import io.reactivex.rxjava3.core.Single

class StartUploadUseCase @Inject constructor(
    private val uploadRepository: UploadRepository,
    private val mimeTypeHelper: MimeTypeHelper,
    private val executeUploadUseCase: ExecuteUploadUseCase
) {
    fun execute(fileUri: String, networkId: String, messageId: String, uploadType: String? = null): Single<Long> = uploadRepository
        .observeUploadByMessageId(messageId)
        .firstOrError()
        .flatMap { uploadModels ->
            val uploadModel = uploadModels.firstOrNull { it.uri == fileUri }

            // URIs are compared as exact strings, and a match returns the stored id without
            // running the upload again.
            if (uploadModel == null) {
                startUpload(networkId, fileUri, messageId, uploadType)
            } else {
                Single.just(uploadModel.id)
            }
        }

    /**
     * The id is emitted only after the Completable from executeUploadUseCase completes, and an
     * error from it fails the Single.
     */
    private fun startUpload(networkId: String, fileUri: String, messageId: String, uploadType: String?): Single<Long> =
        Single.fromCallable {
            val (fileName, fileSize) = mimeTypeHelper.getFileNameAndSizeBytes(fileUri)
            val fileMimeType = mimeTypeHelper.getMimeType(fileUri)
            uploadRepository.saveNewUpload(fileUri, messageId, fileName, fileSize, fileMimeType, uploadType)
        }.flatMap { uploadId ->
            executeUploadUseCase.execute(networkId, uploadId).toSingleDefault(uploadId)
        }
}
