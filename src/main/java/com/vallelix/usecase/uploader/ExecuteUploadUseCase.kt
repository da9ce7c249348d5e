/*
 * Runs one stored upload as an RxJava Completable and keeps the record's state in the repository
 * in step with it. It waits for the record to be Scheduled or Failed, marks it started, checks the
 * mime type against the upload type, then sends a multipart request. On success the returned eid
 * is stored; on any error the record is marked failed. Errors never reach the subscriber.
 */
package com.vallelix.usecase.uploader

import javax.inject.Inject
import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.api.webservice.FileService
import com.vallelix.dagger.IoScheduler
import com.vallelix.dagger.NewThreadScheduler
import com.vallelix.module.data.model.domain.UploadModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ExecuteUploadUseCase @Inject constructor(
    private val api: FileService,
    private val fileRequestBodyFactory: FileRequestBodyFactory,
    private val uploadRepository: UploadRepository,
    @IoScheduler private val ioScheduler: Scheduler,
    @NewThreadScheduler private val executeUploadScheduler: Scheduler
) {

    /**
     * Only the first emission in a Scheduled or Failed state is used, so a record in another state
     * keeps this waiting until it changes. If the stream ends with no such emission, the error
     * path below marks the record failed.
     */
    fun execute(networkId: String, uploadId: Long): Completable {
        return uploadRepository.observeUploadById(uploadId)
            .filterSome()
            .filter { it.state is UploadModel.State.Scheduled || it.state is UploadModel.State.Failed }
            .firstOrError()
            .doOnSuccess {
                // Mark upload as started
                uploadRepository.onStarted(uploadId)
            }
            .flatMap { model ->
                if (!checkMimeTypeAndUploadTypeCompatibility(model.mimeType, model.uploadType)) {
                    // Force error if mimetype and upload type are not compatible.
                    Single.error(IllegalArgumentException())
                } else {
                    // Upload file
                    val body =
                        fileRequestBodyFactory.getBody(model.uri, mimeType = model.mimeType)
                    val fileBodyPart =
                        MultipartBody.Part.createFormData("file", model.name, body)

                    // The type form field is sent only when the model has an upload type;
                    // otherwise an empty map is passed.
                    val uploadTypeBody =
                        model.uploadType?.let { mapOf("type" to it.toRequestBody(MultipartBody.FORM)) }

                    api.uploadFile(networkId, model.name, fileBodyPart, uploadTypeBody ?: mapOf())
                        .subscribeOn(executeUploadScheduler)
                }
            }
            .observeOn(ioScheduler)
            .doOnSuccess { uploadRepository.onFinished(uploadId, it.eid) }
            .doOnError { uploadRepository.onFailed(uploadId) }
            .ignoreElement()
            .onErrorComplete()
    }

    /**
     * For example, "video" with "image/png" gives false, while a null or other upload type accepts
     * any mime type.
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
