/*
 * Maps the file section of a MessageResponse into a FileModel, copying its values once at
 * construction. Date members come from a LegacyHasDateModel of the same response rather than from
 * a MessageModel. equals compares the copied values plus createdDate, and hashCode combines the
 * copied values.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyFileModel(message: MessageResponse) :
    FileModel, HasDateModel by LegacyHasDateModel(message) {

    /**
     * Throws if the response has no file, so callers must pass only responses that carry one.
     */
    private val file: MessageResponse.File = message.file!!

    override val extension: String = file.extension
    override val filename: String = file.filename
    override val hasSubfolders: Boolean = file.hasSubfolders
    override val mimeType: String = file.mimeType
    /**
     * name and filename both read file.filename.
     */
    override val name: String = file.filename
    override val numChildren: Int = file.numChildren
    override val size: Long = file.size.toLong()
    override val trashed: Boolean = file.isTrashed
    /**
     * A null, empty or whitespace-only URL becomes null. For example, "  " gives null.
     */
    override val fileUrl: String? = file.fileUrl.takeIf { !it.isNullOrBlank() }
    /**
     * Each path entry keeps its eid and name. A null path gives an empty list.
     */
    override val path: List<FileModel.PathItem> =
        file.path?.map { FileModel.PathItem(it.eid, it.name) } ?: emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LegacyFileModel

        // createdDate comes from the delegated HasDateModel. It is compared here but left out of
        // hashCode, which still gives equal objects equal hashes.
        if (createdDate != other.createdDate) return false
        if (extension != other.extension) return false
        if (filename != other.filename) return false
        if (hasSubfolders != other.hasSubfolders) return false
        if (mimeType != other.mimeType) return false
        if (name != other.name) return false
        if (numChildren != other.numChildren) return false
        if (size != other.size) return false
        if (trashed != other.trashed) return false
        if (fileUrl != other.fileUrl) return false
        if (path != other.path) return false
        return true
    }

    override fun hashCode(): Int {
        var result = extension.hashCode()
        result = 31 * result + filename.hashCode()
        result = 31 * result + hasSubfolders.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + numChildren
        result = 31 * result + size.hashCode()
        result = 31 * result + trashed.hashCode()
        // A null fileUrl contributes 0 to the hash.
        result = 31 * result + (fileUrl?.hashCode() ?: 0)
        result = 31 * result + path.hashCode()
        return result
    }
}
