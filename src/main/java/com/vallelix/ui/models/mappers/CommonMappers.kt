/*
 * Converts domain message models into the UI pieces that several mappers share: attachment lists,
 * body text with truncation data, translations, HTML bodies, timestamps, interaction labels,
 * deleted text, and the recipient title and badge. Most methods are generic over the small
 * capability interfaces a model implements, so any model that combines them can reuse the same
 * mapping. Text comes from the injected StringProvider and FilesStringProvider, and the class
 * keeps no state between calls, so the methods can be called in any order.
 */
package com.vallelix.ui.models.mappers

import javax.inject.Inject
import android.text.SpannableString
import android.text.Spanned
import com.vallelix.controller.message.MentionSpan
import com.vallelix.module.data.model.domain.CommentableModel
import com.vallelix.module.data.model.domain.DeletableModel
import com.vallelix.module.data.model.domain.EditableModel
import com.vallelix.module.data.model.domain.EmbedUrlModel
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasAuthorModel
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasBubbleModel
import com.vallelix.module.data.model.domain.HasDateModel
import com.vallelix.module.data.model.domain.HasHtmlBodyModel
import com.vallelix.module.data.model.domain.HasRecipientsModel
import com.vallelix.module.data.model.domain.ImageModel
import com.vallelix.module.data.model.domain.LikeableModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.VideoModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.Body
import com.vallelix.ui.models.RecipientTitle
import com.vallelix.ui.models.RecipientsBadge
import com.vallelix.ui.models.TimelineInteractions
import com.vallelix.ui.models.Translation
import com.vallelix.usecase.FilesStringProvider
import com.vallelix.usecase.StringProvider
import com.vallelix.util.FileUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.StringUtils
import com.vallelix.util.UrlUtils
import java.util.Date
import java.util.Locale

class CommonMappers @Inject constructor(private val stringProvider: StringProvider,
                    private val filesStringProvider: FilesStringProvider) {

    companion object {
        /**
         * Character limits used by body() and recipientsBadge(); NEWS_MIN_LENGTH is used as the
         * truncation limit for NEWS bodies.
         */
        private const val NEWS_MIN_LENGTH = 250
        private const val UPDATE_MAX_LENGTH = 500
        private const val RECIPIENT_NAME_LIMIT = 20
    }

    /**
     * Any urlType other than exactly "video" or "gif", including unknown values, becomes LINK. The
     * tag is upper-cased with Locale.US so the result does not depend on the device locale.
     */
    fun embedUrl(url: EmbedUrlModel) = AttachmentUiModel.Url(
        eid = url.eid,
        url = url.url,
        urlType = when (url.urlType) {
            "video" -> AttachmentUiModel.UrlType.VIDEO
            "gif" -> AttachmentUiModel.UrlType.GIF
            else -> AttachmentUiModel.UrlType.LINK
        },
        thumbnailUrl = url.thumbnailUrl,
        title = url.title,
        description = url.description,
        shortProviderUrlForTag = UrlUtils.friendlyUrl(url.providerUrl).uppercase(Locale.US)
    )

    /**
     * Puts a MentionSpan in the network link colour over each mention's [start, start + length)
     * range. Each range must lie inside the body, because setSpan throws IndexOutOfBoundsException
     * otherwise. EXCLUSIVE_EXCLUSIVE means text typed at either edge is not absorbed into the
     * span.
     */
    fun createSpannableBody(body: HasBodyModel): CharSequence {
        val netColors = NetworkColors.getInstance()
        val string = SpannableString(body.body)
        body.mentions.forEach { mention ->
            string.setSpan(
                MentionSpan(mention.eid, netColors.networkLinkColor),
                mention.start,
                mention.start + mention.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return string
    }

    /**
     * Images are gathered in a separate pass and placed first, and every other attachment follows
     * in its original order. For example, [file, image, image, video] becomes [Slider(2 images),
     * File, Video].
     */
    fun attachments(model: HasAttachmentsModel): List<AttachmentUiModel> {
        val images = model.attachments.filterIsInstance<ImageModel>().map {
            AttachmentUiModel.Image(
                eid = it.name,
                previewUrl = it.previewUrl,
                fullSizeUrl = it.url,
                width = it.width,
                height = it.height
            )
        }
        // Types matched by no branch are dropped by mapNotNull. A video's viewsCount is null
        // unless it is above zero, so no count label is shown for 0.
        val attachments = model.attachments.mapNotNull {
            when (it) {
                is FileModel -> AttachmentUiModel.File(
                    icon = FileUtils.getIconForMimeType(it.mimeType).smallIconResId,
                    eid = it.name,
                    name = it.filename,
                    size = filesStringProvider.getFileSize(it.size),
                    mimeType = it.mimeType,
                    url = it.fileUrl
                )
                is VideoModel -> AttachmentUiModel.Video(
                    eid = it.eid,
                    previewUrl = it.previewUrl,
                    hlsUrl = it.hls,
                    mp4Url = it.url,
                    name = it.name,
                    viewsCount = if (it.viewsCount > 0) StringUtils.abbreviateNumeral(it.viewsCount) else null
                )
                is EmbedUrlModel -> embedUrl(it)
                else -> null
            }
        }

        // Zero images add nothing, one image is shown on its own, and two or more are grouped into
        // a single Slider.
        return when {
            images.isEmpty() -> emptyList()
            images.size == 1 -> images.take(1)
            else -> listOf(AttachmentUiModel.Slider(images))
        } + attachments
    }

    /**
     * Maps only the first VideoModel, in the same way as attachments() does, and returns null if
     * there is no video.
     */
    fun videoAttachment(model: HasAttachmentsModel): AttachmentUiModel? =
        model.attachments.filterIsInstance<VideoModel>()
            .firstOrNull()?.let {
                AttachmentUiModel.Video(
                    eid = it.eid,
                    previewUrl = it.previewUrl,
                    hlsUrl = it.hls,
                    mp4Url = it.url,
                    name = it.name,
                    viewsCount = if (it.viewsCount > 0) StringUtils.abbreviateNumeral(it.viewsCount) else null
                )
            }

    /**
     * An explicit length always wins. Otherwise the limit is 250 for NEWS, 245 for POLL and 500
     * for everything else. isTooLong holds only when showFullText is false and the body is
     * strictly longer than the limit: a 600-character update gives true, and exactly 500
     * characters gives false.
     */
    fun body(model: HasBodyModel, showFullText: Boolean = false, length: Int? = null): Body {
        val maxLength = length ?: when (model.type) {
            MessageModel.Type.NEWS -> NEWS_MIN_LENGTH
            MessageModel.Type.POLL -> 245
            else -> UPDATE_MAX_LENGTH
        }
        return Body(
            fullText = model.body,
            isTooLong = !showFullText && model.body.length > maxLength,
            mentions = model.mentions,
            maxTextLength = maxLength
        )
    }

    /**
     * A straight field copy: label goes to attachmentLabel and title goes to videoName.
     */
    fun translation(model: TranslationModel): Translation = Translation(
        body = model.body,
        attachmentLabel = model.label,
        videoName = model.title
    )

    /**
     * Uses htmlBody when it is non-null and non-empty, and falls back to the plain body otherwise.
     * isHtml applies the same test, so the flag always matches the chosen text. HTML bodies are
     * never truncated and carry no mentions.
     */
    fun <T> htmlBody(model: T): Body where T : HasBodyModel, T : HasHtmlBodyModel =
        Body(
            fullText = model.htmlBody?.takeIf { it.isNotEmpty() } ?: model.body,
            isTooLong = false,
            mentions = listOf(),
            maxTextLength = Int.MAX_VALUE,
            isHtml = model.htmlBody.isNullOrEmpty().not()
        )

    /**
     * Epoch milliseconds of the last edit, or of creation if the model was never edited.
     */
    fun <T> timestamp(model: T): Long where T : HasDateModel, T : EditableModel =
        model.editedDate?.time ?: model.createdDate.time

    /**
     * The sort date is the bubbled time when a bubble exists, and otherwise the creation date.
     */
    fun <T> sortedDate(model: T): Date where T : HasBubbleModel, T : HasDateModel =
        model.bubble?.bubbled ?: model.createdDate

    /**
     * When comments are disabled by a restriction, both counts are forced to 0, so both labels
     * become null. isLiked is still passed through. A count of zero or below also gives a null
     * label.
     */
    fun <T> interactions(model: T): TimelineInteractions where T : CommentableModel, T : LikeableModel, T : RestrictableModel {
        val interactionsEnabled = model.restrictionState.isCommentsDisabled.not()
        val likes = if (interactionsEnabled) model.numLikes else 0
        val comments = if (interactionsEnabled) model.numComments else 0
        return TimelineInteractions(
            likers = if (likes > 0) stringProvider.getLikers(likes) else null,
            comments = if (comments > 0) stringProvider.getComments(comments) else null,
            extraInfo = null,
            isLiked = model.isLiked,
        )
    }

    /**
     * Returns null for models that are not deleted. deletedBy is compared with the exact strings
     * "admin" and "author". Any other value leaves both flags false and is passed on unchanged as
     * deletedBy.
     */
    fun <T> deletedText(model: T): String? where T : DeletableModel, T : HasAuthorModel {
        if (model.isDeleted.not()) return null

        val deletedByAdmin = model.deletedBy == "admin"
        val deletedByAuthor = model.deletedBy == "author"
        return stringProvider.getCommentDeletedBody(
            deletedByAdmin = deletedByAdmin,
            deletedByAuthor = deletedByAuthor,
            authorName = model.authorName,
            deletedBy = model.deletedBy
        )
    }

    /**
     * Only the first recipient is considered. The result is null for an empty or null list, for an
     * UNKNOWN or NETWORK first recipient, or when that recipient has no name.
     */
    fun recipientTitle(model: HasRecipientsModel): RecipientTitle? {
        val recipients = model.recipients
        if (recipients.isNullOrEmpty()) return null
        val firstRecipient = recipients.first()
        if (firstRecipient.type == RecipientModel.Type.UNKNOWN) return null
        if (firstRecipient.type == RecipientModel.Type.NETWORK) return null

        return firstRecipient.name?.let { RecipientTitle(it, firstRecipient.parentName) }
    }

    /**
     * A name longer than 20 characters is cut to 20 and wrapped by the provider's ellipsis string,
     * and " + N" is added for the remaining recipients. For example, a 25-character name with 3
     * recipients gives the first 20 characters plus the ellipsis, followed by " + 2".
     * fadeStartIndex is the length of the name part, which is where the suffix starts.
     */
    fun recipientsBadge(model: HasRecipientsModel): RecipientsBadge? {
        val recipients = model.recipients
        if (recipients.isNullOrEmpty()) return null
        if (!shouldDisplayRecipientsBadge(recipients.firstOrNull())) return null

        // The list is known to be non-empty here; a null name becomes an empty string.
        var badgeText = recipients.firstOrNull()?.name.orEmpty()
        if (badgeText.length > RECIPIENT_NAME_LIMIT) {
            badgeText = badgeText.substring(0, RECIPIENT_NAME_LIMIT)
            badgeText = stringProvider.getEllipsis(badgeText)
        }
        val recipientCount = recipients.size
        val displayingBadge = StringBuilder(badgeText)
        if (recipientCount > 1) {
            displayingBadge.append(" + ")
                .append((recipientCount - 1).toString())
        }
        return RecipientsBadge(
            recipients = displayingBadge.toString(),
            fadeStartIndex = badgeText.length
        )
    }

    /**
     * The badge is hidden for NETWORK, USER and UNKNOWN recipients and for a null recipient; every
     * other type shows it.
     */
    private fun shouldDisplayRecipientsBadge(model: RecipientModel?): Boolean {
        return when (model?.type) {
            RecipientModel.Type.NETWORK,
            RecipientModel.Type.USER,
            RecipientModel.Type.UNKNOWN -> false
            else -> true
        }
    }
}
