/*
 * Runs the same upload flow as the RxJava version, as a Flow that emits the eid returned by the
 * service. The repository is updated in the same order: started, then finished or failed. Errors
 * are caught, so on failure the Flow completes with no value.
 */
package com.vallelix.usecase.uploader

import javax.inject.Inject
import com.vallelix.api.webservice.FileService
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ExecuteUploadUseCaseCo @Inject constructor(
    private val api: FileService,
    private val fileRequestBodyFactory: FileRequestBodyFactory,
    private val uploadRepository: UploadRepository
) {

    fun execute(networkId: String, uploadId: Long): Flow<String> {
        return uploadRepository.observeUploadByIdCo(uploadId)
            .filterSome()
            .filter { it.state is UploadModel.State.Scheduled || it.state is UploadModel.State.Failed }
            .take(1)
            .onEach {
                // Mark upload as started
                uploadRepository.onStarted(uploadId)
            }.map { model ->
                if (!checkMimeTypeAndUploadTypeCompatibility(model.mimeType, model.uploadType)) {
                    // Force error if mimetype and upload type are not compatible.
                    throw IllegalArgumentException()
                } else {
                    // Upload file
                    val body =
                        fileRequestBodyFactory.getBody(model.uri, mimeType = model.mimeType)
                    val fileBodyPart =
                        MultipartBody.Part.createFormData("file", model.name, body)

                    val uploadTypeBody =
                        model.uploadType?.let { mapOf("type" to it.toRequestBody(MultipartBody.FORM)) }

                    api.uploadFileCo(networkId, model.name, fileBodyPart, uploadTypeBody ?: mapOf()).eid
                }
            }
            .onEach { uploadRepository.onFinished(uploadId, it) }
            .catch { uploadRepository.onFailed(uploadId) }
    }

    /**
     * For example, "image" with "video/mp4" gives false, while a null upload type accepts any mime
     * type.
     */
    private fun checkMimeTypeAndUploadTypeCompatibility(mimeType: String, uploadType: String?): Boolean {
        return if (uploadType == "video") {
            mimeType.startsWith("video/")
        } else if (uploadType == "image") {
            mimeType.startsWith("image/")
        } else {
            true
        }
    }
}
