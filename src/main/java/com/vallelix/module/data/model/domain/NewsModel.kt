/*
 * Builds a news article from twenty-two model parts, twenty-one of them by Kotlin interface
 * delegation. The read state is the exception: it is held privately and exposed through isRead(),
 * so NewsModel itself is not a ReadableModel. fromLegacyMessage wraps one MessageResponse in each
 * legacy part, and equality compares a hand-kept list of the delegated values plus the read flag.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/** A news article: a titled (html) body with a header image, published now or scheduled, optionally to acknowledge. */
class NewsModel(
    messageModel: MessageModel,
    likeableModel: LikeableModel,
    commentableModel: CommentableModel,
    hasAuthorModel: HasAuthorModel,
    hasUserAuthorModel: HasUserAuthorModel,
    hasBodyModel: HasBodyModel,
    hasHtmlBodyModel: HasHtmlBodyModel,
    hasTitleModel: HasTitleModel,
    hasHeaderImageModel: HasHeaderImageModel,
    hasRecipientsModel: HasRecipientsModel,
    hasDateModel: HasDateModel,
    hasPublishDateModel: HasPublishDateModel,
    hasBubbleModel: HasBubbleModel,
    restrictableModel: RestrictableModel,
    subscribableModel: SubscribableModel,
    editableModel: EditableModel,
    hasAttachmentsModel: HasAttachmentsModel,
    acknowledgeableModel: AcknowledgeableModel,
    readersModel: ReadersModel,
    hasStatusModel: HasStatusModel,
    hasPinModel: HasPinModel,
    private val readableModel: ReadableModel,
) : MessageModel by messageModel,
    LikeableModel by likeableModel,
    CommentableModel by commentableModel,
    HasAuthorModel by hasAuthorModel,
    HasUserAuthorModel by hasUserAuthorModel,
    HasBodyModel by hasBodyModel,
    HasHtmlBodyModel by hasHtmlBodyModel,
    HasTitleModel by hasTitleModel,
    HasHeaderImageModel by hasHeaderImageModel,
    HasRecipientsModel by hasRecipientsModel,
    HasDateModel by hasDateModel,
    HasPublishDateModel by hasPublishDateModel,
    HasBubbleModel by hasBubbleModel,
    RestrictableModel by restrictableModel,
    SubscribableModel by subscribableModel,
    EditableModel by editableModel,
    HasAttachmentsModel by hasAttachmentsModel,
    AcknowledgeableModel by acknowledgeableModel,
    ReadersModel by readersModel,
    HasStatusModel by hasStatusModel,
    HasPinModel by hasPinModel {

    // Several parts also extend MessageModel, so eid, type and permissions arrive through more
    // than one delegate; these overrides pick messageModel's values and settle the conflict.
    override val eid: String = messageModel.eid
    override val type: MessageModel.Type = messageModel.type
    override val permissions: String = messageModel.permissions

    /** Whether the active user has read the article (opening it marks it read). */
    fun isRead(): Boolean = readableModel.isRead

    // isRead() is listed, so a change in read state alone makes two articles unequal; any new
    // property needs adding here as well, or equality and hashing ignore it.
    private fun values(): List<Any?> = listOf(
        eid, type, permissions, isLiked, numLikes, numComments, recentCommenters, authorEid, authorAvatar,
        authorName, authorState, isExternalAuthor, body, mentions, htmlBody, title, headerImage, numRecipients,
        recipients, createdDate, publishAt, bubble, restrictionState, isSubscribed, editedDate, attachments,
        isAcknowledgeable, numAcknowledged, isAcknowledgedByUser, numReaders, status, pinned, pinnedUntil, pinner,
        isRead()
    )

    // The exact class check means a news item never equals an event or poll, even one built from
    // the same message.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NewsModel
        return values() == other.values()
    }

    // Uses the same list as equals, so the two stay consistent; every listed property is read on
    // each call.
    override fun hashCode(): Int = values().hashCode()

    companion object {
        // Wraps the same message in each of the twenty-two legacy adapters, in constructor order;
        // the read adapter goes to the private field rather than a delegate.
        fun fromLegacyMessage(message: MessageResponse) = NewsModel(
            LegacyMessageModel(message),
            LegacyLikeableModel(message),
            LegacyCommentableModel(message),
            LegacyHasAuthorModel(message),
            LegacyHasUserAuthorModel(message),
            LegacyHasBodyModel(message),
            LegacyHasHtmlBodyModel(message),
            LegacyHasTitleModel(message),
            LegacyHasHeaderImageModel(message),
            LegacyHasRecipientsModel(message),
            LegacyHasDateModel(message),
            LegacyHasPublishDateModel(message),
            LegacyHasBubbleModel(message),
            LegacyRestrictableModel(message),
            LegacySubscribableModel(message),
            LegacyEditableModel(message),
            LegacyHasAttachmentsModel(message),
            LegacyAcknowledgeableModel(message),
            LegacyReadersModel(message),
            LegacyHasStatusModel(message),
            LegacyHasPinModel(message),
            LegacyReadableModel(message)
        )
    }
}
