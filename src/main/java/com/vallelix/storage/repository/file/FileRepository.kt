/*
 * Declares callback-style file operations: fetching link metadata, uploading an attachment within
 * a network, resolving a stream location, and cancelling an upload. Results arrive through
 * single-method success listeners, and every failure goes to the shared ErrorListener.
 */
package com.vallelix.storage.repository.file

import com.vallelix.module.data.model.api.response.FileUploadResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.LocalAttachment

interface FileRepository {
    fun getUrlMetadata(url: String, listener: MetadataListener, errorListener: ErrorListener)
    /**
     * scenario defaults to null, so callers may omit it.
     */
    fun uploadFile(networkEid: String, localAttachment: LocalAttachment, fileUploadListener: FileUploadListener, errorListener: ErrorListener, scenario: String? = null)
    fun getStreamLocation(networkEid: String, listener: StreamLocationListener, errorListener: ErrorListener)
    fun cancelUpload(attachment: LocalAttachment)

    interface MetadataListener {
        fun onSuccess(embed: MessageResponse.Embed)
    }

    interface FileUploadListener {
        fun onSuccess(fileUploadResponse: FileUploadResponse)
    }

    interface StreamLocationListener {
        fun onSuccess(url: String)
    }

    interface ErrorListener {
        fun onFailure(throwable: Throwable)
    }
}
