/*
 * Retrofit endpoints to duplicate an attachment and to upload a file as multipart. The upload is
 * offered both as an RxJava Single and as a suspend function against the same URL.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.CloneAttachmentResponse
import com.vallelix.module.data.model.api.response.FileUploadResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface FileService {

    @POST("networks/{network_eid}/attachments/{attachment_eid}/duplicate/")
    suspend fun cloneAttachment(
        @Path("network_eid") networkEID: String,
        @Path("attachment_eid") attachmentEID: String
    ): CloneAttachmentResponse

    /**
     * The file name travels in the X-File-Name header; the file is one part and each map entry
     * becomes a further part named by its key.
     */
    @Multipart
    @POST("networks/{network_eid}/files/")
    fun uploadFile(
        @Path("network_eid") network_eid: String,
        @Header("X-File-Name") file_name: String,
        @Part file: MultipartBody.Part,
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>
    ): Single<FileUploadResponse>

    /**
     * Same request as uploadFile, returned directly from a coroutine.
     */
    @Multipart
    @POST("networks/{network_eid}/files/")
    suspend fun uploadFileCo(
        @Path("network_eid") network_eid: String,
        @Header("X-File-Name") file_name: String,
        @Part file: MultipartBody.Part,
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>
    ): FileUploadResponse
}
