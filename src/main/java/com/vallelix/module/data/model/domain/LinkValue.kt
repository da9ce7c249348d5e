/*
 * Represents a link target as either a plain URL or a file carrying its name, MIME type and
 * modification time.
 */
package com.vallelix.module.data.model.domain

sealed class LinkValue {

    data class UrlModel(
        val linkId: Long,
        val url: String
    ) : LinkValue()

    data class FileModel(
        val linkId: Long,
        val fileEid: String,
        val originalName: String,
        val mimeType: String,
        val url: String,
        val dateModified: Long
    ) : LinkValue()
}
