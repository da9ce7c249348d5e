/*
 * Assembles a task domain object from eleven interfaces, each backed by its own delegate passed to
 * the constructor. The companion factory builds every delegate over the same legacy
 * MessageResponse, so all properties describe one response. Apart from eid, type and permissions,
 * properties are fetched from the delegates whenever they are read, including inside equals and
 * hashCode. Two instances therefore compare by the values their delegates report at call time, not
 * by which delegate objects they hold.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import java.util.Date

/**
 * Only the three identity overrides below are stored in this object; every other member forwards
 * to the delegate given for its interface.
 */
class TaskModel(
    messageModel: MessageModel,
    hasTitleModel: HasTitleModel,
    hasTaskModel: HasTaskModel,
    hasAuthorModel : HasAuthorModel,
    hasRecipientsModel: HasRecipientsModel,
    hasNumAttachmentsModel: HasNumAttachmentsModel,
    hasAttachmentsModel: HasAttachmentsModel,
    restrictableModel: RestrictableModel,
    dateModel: HasDateModel,
    hasBodyModel: HasBodyModel,
    hasTagsModel: HasTagsModel
) : MessageModel by messageModel,
        HasTitleModel by hasTitleModel,
        HasTaskModel by hasTaskModel ,
        HasAuthorModel by hasAuthorModel,
        HasRecipientsModel by hasRecipientsModel,
        HasNumAttachmentsModel by hasNumAttachmentsModel,
        HasAttachmentsModel by hasAttachmentsModel,
        RestrictableModel by restrictableModel,
        HasDateModel by dateModel,
        HasBodyModel by hasBodyModel,
        HasTagsModel by hasTagsModel {

    // Captured once at construction instead of delegated on each access
    override val eid: String = messageModel.eid
    /**
     * Like eid, this is a snapshot: a later change in the delegate's type is not seen here.
     */
    override val type: MessageModel.Type = messageModel.type
    override val permissions: String = messageModel.permissions

    /**
     * Compares the stored identity fields and then each delegated property one by one, returning
     * false at the first mismatch; nullable values count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes rather than using an is-check, so an instance of a subclass
        // never equals a plain TaskModel.
        if (javaClass != other?.javaClass) return false

        other as TaskModel

        if (eid != other.eid) return false
        if (type != other.type) return false
        if (permissions != other.permissions) return false
        if (title != other.title) return false
        if (permissions != other.permissions) return false
        if (title != other.title) return false
        if (isCompleted != other.isCompleted) return false
        if (completedAt != other.completedAt) return false
        if (completedBy != other.completedBy) return false
        if (taskType != other.taskType) return false
        if (dueDate != other.dueDate) return false
        if (numCompleted != other.numCompleted) return false
        if (numAssignees != other.numAssignees) return false
        if (authorEid != other.authorEid) return false
        if (authorAvatar != other.authorAvatar) return false
        if (authorName != other.authorName) return false
        if (numRecipients != other.numRecipients) return false
        if (recipients != other.recipients) return false
        if (numAttachments != other.numAttachments) return false
        if (attachments != other.attachments) return false
        if (restrictionState != other.restrictionState) return false
        if (createdDate != other.createdDate) return false
        if (body != other.body) return false
        if (tags != other.tags) return false

        return true
    }

    /**
     * Hashes the same properties that equals compares, so equal tasks hash alike. Each step
     * multiplies the running value by 31 and adds the next hash, and Int overflow wraps around.
     */
    override fun hashCode(): Int {
        var result = eid.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + permissions.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isCompleted.hashCode()
        // A null value contributes 0, so a task with no completedAt adds nothing at this step
        // beyond the multiply.
        result = 31 * result + (completedAt?.hashCode() ?: 0)
        result = 31 * result + (completedBy?.hashCode() ?: 0)
        result = 31 * result + taskType.hashCode()
        result = 31 * result + (dueDate?.hashCode() ?: 0)
        // Int counts serve as their own hash: a numCompleted of 3 adds 3 to 31 times the previous
        // result.
        result = 31 * result + numCompleted
        result = 31 * result + numAssignees
        result = 31 * result + (authorEid?.hashCode() ?: 0)
        result = 31 * result + authorAvatar.hashCode()
        result = 31 * result + authorName.hashCode()
        result = 31 * result + numRecipients
        result = 31 * result + recipients.hashCode()
        result = 31 * result + numAttachments
        result = 31 * result + attachments.hashCode()
        result = 31 * result + restrictionState.hashCode()
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + tags.hashCode()
        return result
    }

    companion object {
        /**
         * Wraps the one response in a separate adapter for each interface, and each adapter reads
         * its part of that same MessageResponse.
         */
        fun fromLegacyMessage(message: MessageResponse) = TaskModel(
            LegacyMessageModel(message),
            LegacyHasTitleModel(message),
            LegacyHasTaskModel(message),
            LegacyHasAuthorModel(message),
            LegacyHasRecipientsModel(message),
            LegacyHasNumAttachmentsModel(message),
            LegacyHasAttachmentsModel(message),
            LegacyRestrictableModel(message),
            LegacyHasDateModel(message),
            LegacyHasBodyModel(message),
            LegacyHasTagsModel(message)
        )
    }
}
