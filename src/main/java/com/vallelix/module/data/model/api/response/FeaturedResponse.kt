/*
 * Models a list of featured links, each of which may carry a modification date, file details and a
 * value.
 */
package com.vallelix.module.data.model.api.response

import java.util.Date

data class FeaturedResponse(
    val links: List<Link>
) {
    data class Link(
        val dateModified: Date?,
        val fileInfo: FileInfo?,
        val linkId: Long,
        val linkType: String,
        val title: String,
        val value: String?
    ) {
        data class FileInfo(
            val EID: String,
            val mimeType: String,
            val originalName: String,
            val size: Int,
            val url: String
        )
    }
}
