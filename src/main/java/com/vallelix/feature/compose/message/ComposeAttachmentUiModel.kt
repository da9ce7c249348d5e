/*
 * Holds display state for one compose attachment; the type flags and delete permission are
 * computed once, from the constructor values, when the object is built.
 */
package com.vallelix.feature.compose.message

data class ComposeAttachmentUiModel(
    val id: String,
    val isUploadInProgress: Boolean,
    val size: String,
    val name: String,
    val previewUri: String,
    val type: AttachmentType,
    val isNewUpload: Boolean,
) {
    enum class AttachmentType {
        VIDEO,
        IMAGE,
        FILE
    }

    val isImage = type == AttachmentType.IMAGE
    val isVideo = type == AttachmentType.VIDEO
    /**
     * Only a video that is not a new upload is undeletable; for example, VIDEO with isNewUpload
     * false gives false.
     */
    val canDelete = isNewUpload || type != AttachmentType.VIDEO
}
