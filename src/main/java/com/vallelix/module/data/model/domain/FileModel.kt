package com.vallelix.module.data.model.domain

interface FileModel : FileAttachmentModel {
    val extension: String
    val filename: String
    val hasSubfolders: Boolean
    val numChildren: Int
    val trashed: Boolean
    val fileUrl: String?
    val path: List<PathItem>

    /** One folder on the way from the network's root to the file. */
    data class PathItem(val eid: String, val name: String)
}
