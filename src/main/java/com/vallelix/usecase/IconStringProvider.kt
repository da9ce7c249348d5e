/*
 * Finds the icon category of an attachment's MIME type with FileIcon.forMimeType and returns that
 * category's spoken name from the string resources. The when has no else branch, so every FileIcon
 * value needs a branch here or the code won't compile.
 */
package com.vallelix.usecase

import android.content.Context
import com.vallelix.util.FileIcon
import javax.inject.Inject
import nl.vallelix.mytao.R

/** Spoken names of the file-type icons (content descriptions of attachment rows). */
class IconStringProvider @Inject constructor(private val context: Context) {

    fun fileIconDescription(mimeType: String?): String = context.getString(
        when (FileIcon.forMimeType(mimeType)) {
            FileIcon.IMAGE -> R.string.ICON_FILE_IMAGE
            FileIcon.VIDEO -> R.string.ICON_FILE_VIDEO
            FileIcon.AUDIO -> R.string.ICON_FILE_AUDIO
            FileIcon.PDF -> R.string.ICON_FILE_PDF
            FileIcon.DOCUMENT -> R.string.ICON_FILE_DOCUMENT
            FileIcon.GENERIC -> R.string.ICON_FILE_GENERIC
        },
    )
}
