/*
 * Builds a composite message object from fifteen capability interfaces, forwarding each
 * interface's members to its own delegate through Kotlin class delegation. The companion factory
 * wraps one MessageResponse in a legacy adapter per capability, so every forwarded value comes
 * from the same response. Three identity fields are copied out of the message delegate at
 * construction, while the rest are read through the delegates on each access. Equality and hashing
 * combine values from all delegates, so two instances built from separate delegate objects compare
 * equal when those values match.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import java.time.ZonedDateTime
import java.util.Date

/**
 * Each parameter is used only as a delegate and is not declared as a property, so callers reach
 * capability values only through the interface members.
 */
class AppUpdateModel(
    messageModel: MessageModel,
    likeableModel: LikeableModel,
    commentableModel: CommentableModel,
    hasAuthorModel: HasAuthorModel,
    hasBodyModel: HasBodyModel,
    hasRecipientsModel: HasRecipientsModel,
    hasDateModel: HasDateModel,
    hasBubbleModel: HasBubbleModel,
    restrictableModel: RestrictableModel,
    subscribableModel: SubscribableModel,
    editableModel: EditableModel,
    hasAttachmentsModel: HasAttachmentsModel,
    postableModel: PostableModel,
    hasPinModel: HasPinModel,
    readableModel: ReadableModel,
) : MessageModel by messageModel,
    LikeableModel by likeableModel,
    CommentableModel by commentableModel,
    HasAuthorModel by hasAuthorModel,
    HasBodyModel by hasBodyModel,
    HasRecipientsModel by hasRecipientsModel,
    HasDateModel by hasDateModel,
    HasBubbleModel by hasBubbleModel,
    RestrictableModel by restrictableModel,
    SubscribableModel by subscribableModel,
    EditableModel by editableModel,
    HasAttachmentsModel by hasAttachmentsModel,
    PostableModel by postableModel,
    HasPinModel by hasPinModel,
    ReadableModel by readableModel {

    companion object {

        /**
         * Every adapter receives the same message instance, and the author slot is filled by
         * LegacyHasAppAuthorModel.
         */
        fun fromLegacyMessage(message: MessageResponse) =
            AppUpdateModel(
                LegacyMessageModel(message = message),
                LegacyLikeableModel(message = message),
                LegacyCommentableModel(message = message),
                LegacyHasAppAuthorModel(message = message),
                LegacyHasBodyModel(message = message),
                LegacyHasRecipientsModel(message = message),
                LegacyHasDateModel(message = message),
                LegacyHasBubbleModel(message = message),
                LegacyRestrictableModel(message = message),
                LegacySubscribableModel(message = message),
                LegacyEditableModel(message = message),
                LegacyHasAttachmentsModel(message = message),
                LegacyPostableModel(message = message),
                LegacyHasPinModel(message = message),
                LegacyReadableModel(message)
            )
    }

    /**
     * These overrides store the delegate's values once at construction, so a later change in
     * messageModel will not show here, unlike the forwarded members.
     */
    override val eid: String = messageModel.eid
    override val type: MessageModel.Type = messageModel.type
    override val permissions: String = messageModel.permissions

    /**
     * Compares the same twenty-five properties that hashCode mixes; a property added to one method
     * must be added to the other to keep equal objects hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Since the class is final, this admits only AppUpdateModel instances and rejects null.
        if (javaClass != other?.javaClass) return false

        other as AppUpdateModel

        if (eid != other.eid) return false
        if (type != other.type) return false
        if (permissions != other.permissions) return false
        // From here on each value is read through a forwarded getter, so the comparison reflects
        // the delegates' current state.
        if (isLiked != other.isLiked) return false
        if (numLikes != other.numLikes) return false
        if (authorEid != other.authorEid) return false
        if (authorAvatar != other.authorAvatar) return false
        if (authorName != other.authorName) return false
        if (numComments != other.numComments) return false
        if (recentCommenters != other.recentCommenters) return false
        if (body != other.body) return false
        if (mentions != other.mentions) return false
        if (numRecipients != other.numRecipients) return false
        if (recipients != other.recipients) return false
        if (bubble != other.bubble) return false
        if (createdDate != other.createdDate) return false
        if (editedDate != other.editedDate) return false
        if (isSubscribed != other.isSubscribed) return false
        if (attachments != other.attachments) return false
        if (restrictionState != other.restrictionState) return false
        if (isPostingFailed != other.isPostingFailed) return false
        if (pinner != other.pinner) return false
        if (pinned != other.pinned) return false
        if (isRead != other.isRead) return false
        if (pinnedUntil != other.pinnedUntil) return false

        return true
    }

    /**
     * Mixes each value into an Int with the multiplier 31, wrapping on overflow, and nullable
     * fields count as 0 when null. Example: hashes 7 then 2 give 31 × 7 + 2 = 219.
     */
    override fun hashCode(): Int {
        var result = eid.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + permissions.hashCode()
        result = 31 * result + isLiked.hashCode()
        // Int counts are added as they are, since an Int's hash is its own value.
        result = 31 * result + numLikes
        result = 31 * result + (authorEid?.hashCode() ?: 0)
        result = 31 * result + authorAvatar.hashCode()
        result = 31 * result + authorName.hashCode()
        result = 31 * result + numComments
        result = 31 * result + recentCommenters.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + mentions.hashCode()
        result = 31 * result + numRecipients
        result = 31 * result + recipients.hashCode()
        result = 31 * result + (bubble?.hashCode() ?: 0)
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + (editedDate?.hashCode() ?: 0)
        result = 31 * result + isSubscribed.hashCode()
        result = 31 * result + attachments.hashCode()
        result = 31 * result + restrictionState.hashCode()
        result = 31 * result + isPostingFailed.hashCode()
        result = 31 * result + (pinner?.hashCode() ?: 0)
        result = 31 * result + pinned.hashCode()
        result = 31 * result + (pinnedUntil?.hashCode() ?: 0)
        result = 31 * result + isRead.hashCode()
        return result
    }
}
