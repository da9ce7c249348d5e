/*
 * Turns a MIME type into the string URI of its small file-icon drawable, looked up through
 * FileUtils with the held Context.
 */
package com.vallelix.usecase

import android.content.Context

import com.vallelix.util.FileUtils

class ResourceProvider(
    private val context: Context
) {

    fun resourceUriForMimeType(mimeType: String): String {
        val fileIcon = FileUtils.getIconForMimeType(mimeType)

        return FileUtils.resourceIdToUri(context, fileIcon.smallIconResId).toString()
    }
}
