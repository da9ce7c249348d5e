package com.vallelix.module.data.model.domain

import android.net.Uri
import java.io.File

data class LocalAttachment @JvmOverloads constructor(
    // Type may be changed
    var type: Type,

    // File type attachment
    var file: File? = null,
    var fileName: String? = null,
    var fileSize: String? = null,
    var mimeType: String? = null,
    var uploadedFileEid: String? = null,

    // Local file attachment
    var fileUri: Uri? = null,

    // Incoming server attachment
    var fileUrl: String? = null,

    // Preview
    var thumbnailUri: Uri? = null,
    var thumbnailUrl: String? = null
) {

    enum class Type {
        CAPTURED_IMAGE_FILE, // Captured image
        NETWORK_IMAGE_FILE, // Incoming server image attachment
        NETWORK_NONIMAGE_FILE, // Incoming server non-image-not-video attachment
        NETWORK_VIDEO_FILE, // Incoming server video attachment
        SELECTED_IMAGE_FILE, // Selected image
        SELECTED_NONIMAGE_FILE, // File that is neither image nor video
        SELECTED_VIDEO_FILE // Selected video
    }

    /**
     * Prefers the preview, falls back to the file itself, and is null only when both are unset.
     */
    fun getThumbnailOrFileUri(): Uri? {
        return thumbnailUri ?: fileUri
    }
}
