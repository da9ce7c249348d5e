/*
 * Presents one update as a single object that implements sixteen capability interfaces, each
 * backed by its own delegate passed to the constructor. eid, type and permissions are copied once
 * from messageModel when the object is built. Every other property is a getter that reads its
 * delegate on each access. fromLegacyMessage builds all sixteen delegates from the same
 * MessageResponse. equals and hashCode compare the values the properties expose rather than the
 * delegates themselves.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import java.time.ZonedDateTime
import java.util.Date

/**
 * Each constructor parameter backs the interface of the same type. The arguments are positional,
 * so any caller, including fromLegacyMessage, must pass the delegates in exactly this order.
 */
class UpdateModel(
    private val messageModel: MessageModel,
    private val likeableModel: LikeableModel,
    private val commentableModel: CommentableModel,
    private val hasAuthorModel: HasAuthorModel,
    private val hasUserAuthorModel: HasUserAuthorModel,
    private val hasBodyModel: HasBodyModel,
    private val hasRecipientsModel: HasRecipientsModel,
    private val hasDateModel: HasDateModel,
    private val hasBubbleModel: HasBubbleModel,
    private val restrictableModel: RestrictableModel,
    private val subscribableModel: SubscribableModel,
    private val editableModel: EditableModel,
    private val hasAttachmentsModel: HasAttachmentsModel,
    private val postableModel: PostableModel,
    private val hasPinModel: HasPinModel,
    private val readableModel: ReadableModel
) :
    MessageModel,
    LikeableModel,
    CommentableModel,
    HasAuthorModel,
    HasUserAuthorModel,
    HasBodyModel,
    HasRecipientsModel,
    HasDateModel,
    HasBubbleModel,
    RestrictableModel,
    SubscribableModel,
    EditableModel,
    HasAttachmentsModel,
    PostableModel,
    HasPinModel,
    ReadableModel {

    /**
     * These three are stored in backing fields during construction. If messageModel later returns
     * different values, these properties keep the values they had at construction, unlike the
     * getter-based properties below.
     */
    override val eid = messageModel.eid
    override val type = messageModel.type
    override val permissions = messageModel.permissions

    /**
     * From here on, each property re-reads its delegate on every access. Two reads can therefore
     * differ if the delegate's value changes between them.
     */
    override val bubble: BubbleModel?
        get() = hasBubbleModel.bubble

    override val mentions: List<MentionModel>
        get() = hasBodyModel.mentions

    override val attachments: List<AttachmentModel>
        get() = hasAttachmentsModel.attachments

    override val authorAvatar: String
        get() = hasAuthorModel.authorAvatar

    override val authorEid: String?
        get() = hasAuthorModel.authorEid

    override val authorName: String
        get() = hasAuthorModel.authorName

    /**
     * authorState and isExternalAuthor come from hasUserAuthorModel, while authorEid, authorName
     * and authorAvatar come from hasAuthorModel. Two separate delegates therefore supply the
     * author data.
     */
    override val authorState: UserModel.UserState
        get() = hasUserAuthorModel.authorState

    override val body: String
        get() = hasBodyModel.body

    override val createdDate: Date
        get() = hasDateModel.createdDate

    /**
     * editedDate and isEdited are both read from editableModel. Nothing here ties one to the
     * other, so any consistency between them depends on that delegate.
     */
    override val editedDate: Date?
        get() = editableModel.editedDate

    override val isEdited: Boolean
        get() = editableModel.isEdited

    override val isExternalAuthor: Boolean
        get() = hasUserAuthorModel.isExternalAuthor

    override val isLiked: Boolean
        get() = likeableModel.isLiked

    override val isPostingFailed: Boolean
        get() = postableModel.isPostingFailed

    override val isRead: Boolean
        get() = readableModel.isRead

    override val isSubscribed: Boolean
        get() = subscribableModel.isSubscribed

    override val numComments: Int
        get() = commentableModel.numComments

    override val numLikes: Int
        get() = likeableModel.numLikes

    override val numRecipients: Int
        get() = hasRecipientsModel.numRecipients

    override val pinned: Boolean
        get() = hasPinModel.pinned

    override val pinnedUntil: ZonedDateTime?
        get() = hasPinModel.pinnedUntil

    override val pinner: UserModel?
        get() = hasPinModel.pinner

    override val recentCommenters: List<UserModel>
        get() = commentableModel.recentCommenters

    override val recipients: List<RecipientModel>
        get() = hasRecipientsModel.recipients

    override val restrictionState: RestrictableModel.State
        get() = restrictableModel.restrictionState

    // Equality compares the exposed values, not the delegate instances.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null as well as any other runtime class, including subclasses, because
        // other?.javaClass is null for null input.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the class check above has already passed.
        other as UpdateModel

        // Each comparison goes through the getters, so the result reflects the delegates' values
        // at the moment of the call. An instance used as a key in a hash-based collection must not
        // see those values change while it is stored there.
        if (eid != other.eid) return false
        if (type != other.type) return false
        if (permissions != other.permissions) return false
        if (isLiked != other.isLiked) return false
        if (numLikes != other.numLikes) return false
        if (authorEid != other.authorEid) return false
        if (authorAvatar != other.authorAvatar) return false
        if (authorName != other.authorName) return false
        if (authorState != other.authorState) return false
        if (isExternalAuthor != other.isExternalAuthor) return false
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
     * hashCode folds in the same properties that equals compares, multiplying the running result
     * by 31 before adding each one. Nullable properties contribute 0 when they are null, and Int
     * counts are added directly. For example, if eid hashes to 2 and type hashes to 5, the result
     * after two steps is 31*2+5 = 67. Overflow wraps silently in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = eid.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + permissions.hashCode()
        result = 31 * result + isLiked.hashCode()
        result = 31 * result + numLikes
        result = 31 * result + (authorEid?.hashCode() ?: 0)
        result = 31 * result + authorAvatar.hashCode()
        result = 31 * result + authorName.hashCode()
        result = 31 * result + authorState.hashCode()
        result = 31 * result + isExternalAuthor.hashCode()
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

    companion object {
        /**
         * Wraps the same MessageResponse in one Legacy adapter for each capability. All the
         * resulting views therefore read from a single response object, and the argument order
         * mirrors the constructor.
         */
        fun fromLegacyMessage(message: MessageResponse): UpdateModel {
            return UpdateModel(
                LegacyMessageModel(message),
                LegacyLikeableModel(message),
                LegacyCommentableModel(message),
                LegacyHasAuthorModel(message),
                LegacyHasUserAuthorModel(message),
                LegacyHasBodyModel(message),
                LegacyHasRecipientsModel(message),
                LegacyHasDateModel(message),
                LegacyHasBubbleModel(message),
                LegacyRestrictableModel(message),
                LegacySubscribableModel(message),
                LegacyEditableModel(message),
                LegacyHasAttachmentsModel(message),
                LegacyPostableModel(message),
                LegacyHasPinModel(message),
                LegacyReadableModel(message)
            )
        }
    }
}
