/*
 * Maps a mime type to one of six file icons, each carrying its small drawable resource.
 */
package com.vallelix.util

import androidx.annotation.DrawableRes
import nl.vallelix.mytao.R

/** The icon of a kind of file, picked by its mime type ([FileUtils.getIconForMimeType]). */
enum class FileIcon(@DrawableRes val smallIconResId: Int) {
    IMAGE(R.drawable.ic_file_image),
    VIDEO(R.drawable.ic_file_video),
    AUDIO(R.drawable.ic_file_audio),
    PDF(R.drawable.ic_file_pdf),
    DOCUMENT(R.drawable.ic_file_document),
    GENERIC(R.drawable.ic_file_generic);

    companion object {
        fun forMimeType(mimeType: String?): FileIcon {
            // Null becomes the empty string and falls to GENERIC, and lowercasing makes
            // "Image/PNG" match IMAGE.
            val type = mimeType.orEmpty().lowercase()
            return when {
                type.startsWith("image/") -> IMAGE
                type.startsWith("video/") -> VIDEO
                type.startsWith("audio/") -> AUDIO
                type == "application/pdf" -> PDF
                // These substring checks run only after the media prefixes and the PDF check fail.
                // Example: "application/vnd.ms-excel" gives DOCUMENT through "excel", and
                // "application/zip" gives GENERIC.
                type.startsWith("text/") || type.contains("word") || type.contains("document") ||
                    type.contains("sheet") || type.contains("excel") || type.contains("presentation") -> DOCUMENT
                else -> GENERIC
            }
        }
    }
}
