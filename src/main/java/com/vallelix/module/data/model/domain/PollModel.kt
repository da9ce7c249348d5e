/*
 * Builds a poll from sixteen model parts by Kotlin interface delegation, each member forwarded to
 * the part that implements it, without the attachment part an event or news item has.
 * fromLegacyMessage wraps one MessageResponse in each legacy part. Equality and hash code compare
 * a fixed list of the delegated values, including the vote counts and answers.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/** A poll: a titled question with answers the users vote on, until it is ended. */
class PollModel(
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
    hasPollModel: HasPollModel,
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
    HasPollModel by hasPollModel,
    HasPinModel by hasPinModel,
    ReadableModel by readableModel {

    /**
     * Several parts also extend MessageModel, so eid, type and permissions arrive through more
     * than one delegate; these overrides settle that in favour of messageModel.
     */
    override val eid: String = messageModel.eid
    override val type: MessageModel.Type = messageModel.type
    override val permissions: String = messageModel.permissions

    /**
     * A new property must be added here by hand, or polls differing only in it compare equal; e.g.
     * a new vote leaves two polls unequal only because numVotes and hasUserVoted are listed.
     */
    private fun values(): List<Any?> = listOf(
        eid, type, permissions, isLiked, numLikes, numComments, recentCommenters, authorEid, authorAvatar,
        authorName, authorState, isExternalAuthor, body, mentions, title, numRecipients, recipients, createdDate,
        bubble, restrictionState, isSubscribed, editedDate, isEnded, numVotes, hasUserVoted, answers, pinned,
        pinnedUntil, pinner, isRead
    )

    /**
     * The exact class check means a poll never equals an event or news item with matching values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PollModel
        return values() == other.values()
    }

    /**
     * Uses the same list as equals, so the two stay consistent.
     */
    override fun hashCode(): Int = values().hashCode()

    companion object {
        // Feeds the same message to each legacy adapter, in the order the constructor takes them.
        fun fromLegacyMessage(message: MessageResponse) = PollModel(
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
            LegacyHasPollModel(message),
            LegacyHasPinModel(message),
            LegacyReadableModel(message)
        )
    }
}
