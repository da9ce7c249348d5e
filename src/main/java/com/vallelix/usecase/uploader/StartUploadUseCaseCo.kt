/*
 * Coroutine Flow version of the same reuse-or-start logic, which reads one snapshot of the
 * message's uploads through take(1). It emits the matching upload's id, or it saves a new record
 * and emits that id while the upload flow runs. flowOn moves the file lookup, the save and the
 * upload execution onto the injected IO dispatcher.
 */
package com.vallelix.usecase.uploader

import javax.inject.Inject
import com.vallelix.dagger.IoDispatcher
import com.vallelix.util.helper.MimeTypeHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class StartUploadUseCaseCo @Inject constructor(
    private val uploadRepository: UploadRepository,
    private val mimeTypeHelper: MimeTypeHelper,
    private val executeUploadUseCase: ExecuteUploadUseCaseCo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    fun execute(fileUri: String, networkId: String, messageId: String, uploadType: String? = null): Flow<Long> {
        return uploadRepository
            .observeUploadByMessageIdCo(messageId)
            .take(1)
            .transformLatest { uploadModels ->
                val uploadModel = uploadModels.firstOrNull { it.uri == fileUri }

                if (uploadModel == null) {
                    emitAll(startUpload(networkId, fileUri, messageId, uploadType))
                } else {
                    emitAll(flowOf(uploadModel.id))
                }
            }
    }

    private fun startUpload(
        networkId: String,
        fileUri: String,
        messageId: String,
        uploadType: String?,
    ): Flow<Long> = flow {
        // The file name, size and MIME type are looked up inside the flow builder, so they run on
        // ioDispatcher when the flow is collected.
        val (fileName, fileSize) = mimeTypeHelper.getFileNameAndSizeBytes(fileUri)
        val fileMimeType = mimeTypeHelper.getMimeType(fileUri)
        val uploadId = uploadRepository.saveNewUpload(
            fileUri,
            messageId,
            fileName,
            fileSize,
            fileMimeType,
            uploadType,
        )

        // Each value from the upload flow is mapped back to the saved id, so a collector can
        // receive the same id more than once.
        emit(uploadId)
    }.transformLatest { uploadId ->
        emitAll(
            executeUploadUseCase
                .execute(networkId, uploadId)
                .map { uploadId },
        )
    }.flowOn(ioDispatcher)
}
