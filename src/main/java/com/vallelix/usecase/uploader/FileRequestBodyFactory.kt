/*
 * Wraps the app's content resolver, the string URI converted by toUri and the parsed media type
 * into a FileUriRequestBody for an OkHttp upload.
 */
package com.vallelix.usecase.uploader

import javax.inject.Inject
import android.content.Context
import com.vallelix.extensions.toUri
import com.vallelix.module.data.model.api.other.FileUriRequestBody
import okhttp3.MediaType.Companion.toMediaType

class FileRequestBodyFactory @Inject constructor(private val context: Context) {
    fun getBody(uri: String, mimeType: String) = FileUriRequestBody(mimeType.toMediaType(), context.contentResolver, uri.toUri())
}
