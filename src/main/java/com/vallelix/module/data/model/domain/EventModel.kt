/*
 * Assembles an event from eighteen narrow model interfaces by Kotlin delegation, each member
 * forwarded to the part that implements it. The fromLegacyMessage factory builds every part from
 * the same MessageResponse. Equality and hash code compare a fixed list of the delegated
 * properties, since a plain class would only compare identity.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/** An event: a titled message with a time window, a location, an audience that responds, and reminders. */
class EventModel(
    messageModel: MessageModel,
    likeableModel: LikeableModel,
    commentableModel: CommentableModel,
    hasAuthorModel: HasAuthorModel,
    hasUserAuthorModel: HasUserAuthorModel,
    hasBodyModel: HasBodyModel,
    hasTitleModel: HasTitleModel,
    hasRecipientsModel: HasRecipientsModel,
    hasDateModel: HasDateModel,
    hasBubbleModel: HasBubbleModel,
    restrictableModel: RestrictableModel,
    subscribableModel: SubscribableModel,
    editableModel: EditableModel,
    hasAttachmentsModel: HasAttachmentsModel,
    hasEventModel: HasEventModel,
    hasRemindersModel: HasRemindersModel,
    hasPinModel: HasPinModel,
    readableModel: ReadableModel,
) : MessageModel by messageModel,
    LikeableModel by likeableModel,
    CommentableModel by commentableModel,
    HasAuthorModel by hasAuthorModel,
    HasUserAuthorModel by hasUserAuthorModel,
    HasBodyModel by hasBodyModel,
    HasTitleModel by hasTitleModel,
    HasRecipientsModel by hasRecipientsModel,
    HasDateModel by hasDateModel,
    HasBubbleModel by hasBubbleModel,
    RestrictableModel by restrictableModel,
    SubscribableModel by subscribableModel,
    EditableModel by editableModel,
    HasAttachmentsModel by hasAttachmentsModel,
    HasEventModel by hasEventModel,
    HasRemindersModel by hasRemindersModel,
    HasPinModel by hasPinModel,
    ReadableModel by readableModel {

    /**
     * Several parts also extend MessageModel, so eid, type and permissions arrive through more
     * than one delegate; overriding them here settles that conflict in favour of messageModel.
     */
    override val eid: String = messageModel.eid
    override val type: MessageModel.Type = messageModel.type
    override val permissions: String = messageModel.permissions

    /**
     * New properties must be added here by hand, or two events that differ only in them compare
     * equal and hash the same.
     */
    private fun values(): List<Any?> = listOf(
        eid, type, permissions, isLiked, numLikes, numComments, recentCommenters, authorEid, authorAvatar,
        authorName, authorState, isExternalAuthor, body, mentions, title, numRecipients, recipients, createdDate,
        bubble, restrictionState, isSubscribed, editedDate, attachments, startDate, endDate, respondersCount,
        audience, response, location, isAllDay, isCancelled, reminders, pinned, pinnedUntil, pinner, isRead
    )

    /**
     * The exact class check means an event never equals another message kind, such as a poll, even
     * with matching values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EventModel
        return values() == other.values()
    }

    /**
     * Agrees with equals because both use values(); the list is rebuilt on each call, so hashing
     * reads every listed property.
     */
    override fun hashCode(): Int = values().hashCode()

    companion object {
        // Feeds the same message to each legacy adapter, in the order the constructor takes them.
        fun fromLegacyMessage(message: MessageResponse) = EventModel(
            LegacyMessageModel(message),
            LegacyLikeableModel(message),
            LegacyCommentableModel(message),
            LegacyHasAuthorModel(message),
            LegacyHasUserAuthorModel(message),
            LegacyHasBodyModel(message),
            LegacyHasTitleModel(message),
            LegacyHasRecipientsModel(message),
            LegacyHasDateModel(message),
            LegacyHasBubbleModel(message),
            LegacyRestrictableModel(message),
            LegacySubscribableModel(message),
            LegacyEditableModel(message),
            LegacyHasAttachmentsModel(message),
            LegacyHasEventModel(message),
            LegacyHasRemindersModel(message),
            LegacyHasPinModel(message),
            LegacyReadableModel(message)
        )
    }
}
