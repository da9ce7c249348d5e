/*
 * Wraps FileUtils lookups for URI strings, converting each string with toUri and passing the held
 * Context.
 */
package com.vallelix.util.helper

import android.content.Context

import com.vallelix.extensions.toUri
import com.vallelix.util.FileUtils

class MimeTypeHelper(private val context: Context) {

    fun getFileNameAndSizeBytes(uri: String): Pair<String?, Long?> {
        // The result is a pair of the file name and its size in bytes, and either half may be
        // null.
        return FileUtils.getFileNameAndSizeBytes(context, uri.toUri())
    }

    fun getMimeType(uri: String): String {
        return FileUtils.getMimeType(context, uri.toUri())
    }
}
