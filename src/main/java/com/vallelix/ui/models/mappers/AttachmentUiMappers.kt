/*
 * Converts the uploads and the stored file attachments of a message being composed into items for
 * the compose screen. Both paths classify the item by MIME type prefix through typeOf and format
 * the size through the files string provider. Uploads use their numeric id as a string, while
 * stored files use their eid.
 */
package com.vallelix.ui.models.mappers

import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.module.data.model.domain.AttachmentModel
import com.vallelix.module.data.model.domain.FileAttachmentModel
import com.vallelix.module.data.model.domain.ImageModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.module.data.model.domain.VideoModel
import com.vallelix.usecase.FilesStringProvider
import com.vallelix.usecase.ResourceProvider
import javax.inject.Inject

/** The attachments of a message being composed: its stored files and the uploads still going on or done. */
class AttachmentUiMappers @Inject constructor(
    private val stringProvider: FilesStringProvider,
    private val resourceProvider: ResourceProvider,
) {
    /**
     * Maps one item per upload and keeps the input order.
     */
    fun uploads(uploads: List<UploadModel>): List<ComposeAttachmentUiModel> = uploads.map(::upload)

    /**
     * An upload counts as in progress only while it is Scheduled or InProgress; any other state
     * shows as finished. FILE uploads preview a resource for their MIME type, while images and
     * videos preview their own uri. isNewUpload is the inverse of existing, so uploads that stand
     * for files already on the message are not marked new.
     */
    fun upload(upload: UploadModel): ComposeAttachmentUiModel {
        val type = typeOf(upload.mimeType)
        return ComposeAttachmentUiModel(
            id = upload.id.toString(),
            isUploadInProgress = upload.state is UploadModel.State.Scheduled || upload.state is UploadModel.State.InProgress,
            size = stringProvider.getFileSize(upload.size),
            name = upload.name,
            previewUri = if (type == ComposeAttachmentUiModel.AttachmentType.FILE) resourceProvider.resourceUriForMimeType(upload.mimeType) else upload.uri,
            type = type,
            isNewUpload = !upload.existing,
        )
    }

    /**
     * Keeps only FileAttachmentModel entries and drops other attachment kinds without notice. An
     * image previews its previewUrl. A video previews its previewUrl, or the MIME resource when
     * that is null. Anything else previews the MIME resource. Stored files are never in progress
     * and never new.
     */
    fun fileAttachments(attachments: List<AttachmentModel>): List<ComposeAttachmentUiModel> =
        attachments.filterIsInstance<FileAttachmentModel>().map { file ->
            ComposeAttachmentUiModel(
                id = file.eid,
                isUploadInProgress = false,
                size = stringProvider.getFileSize(file.size),
                name = file.name,
                previewUri = when (file) {
                    is ImageModel -> file.previewUrl
                    is VideoModel -> file.previewUrl ?: resourceProvider.resourceUriForMimeType(file.mimeType)
                    else -> resourceProvider.resourceUriForMimeType(file.mimeType)
                },
                type = typeOf(file.mimeType),
                isNewUpload = false,
            )
        }

    /**
     * Matches on prefix, so image/png gives IMAGE, video/mp4 gives VIDEO and application/pdf gives
     * FILE. The match is case-sensitive, so Image/PNG also gives FILE.
     */
    private fun typeOf(mimeType: String) = when {
        mimeType.startsWith("image/") -> ComposeAttachmentUiModel.AttachmentType.IMAGE
        mimeType.startsWith("video/") -> ComposeAttachmentUiModel.AttachmentType.VIDEO
        else -> ComposeAttachmentUiModel.AttachmentType.FILE
    }
}
