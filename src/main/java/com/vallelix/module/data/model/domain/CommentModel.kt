/*
 * Assembles a comment from twelve capability interfaces, each served by its own delegate through
 * Kotlin's `by` delegation, so each property is read from the object that implements that
 * interface. fromLegacyMessage wraps a single MessageResponse in one Legacy adapter per interface,
 * which ties all the delegates to the same response. The eid, type and permissions are read from
 * the message model once, when the object is built. equals and hashCode read every other value
 * through the delegates each time they are called.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class CommentModel(
  messageModel: MessageModel,
  likeableModel: LikeableModel,
  hasAuthorModel: HasAuthorModel,
  hasUserAuthorModel: HasUserAuthorModel,
  hasRecipientsModel: HasRecipientsModel,
  hasBodyModel: HasBodyModel,
  hasDateModel: HasDateModel,
  hasAttachmentsModel: HasAttachmentsModel,
  postableModel: PostableModel,
  editableModel: EditableModel,
  deletableModel: DeletableModel,
  hasParentModel: HasParentModel,
) : MessageModel by messageModel,
  LikeableModel by likeableModel,
  HasAuthorModel by hasAuthorModel,
  HasUserAuthorModel by hasUserAuthorModel,
  HasRecipientsModel by hasRecipientsModel,
  HasBodyModel by hasBodyModel,
  HasDateModel by hasDateModel,
  HasAttachmentsModel by hasAttachmentsModel,
  PostableModel by postableModel,
  EditableModel by editableModel,
  DeletableModel by deletableModel,
  HasParentModel by hasParentModel {

  // Inherited through several delegated interfaces, so resolved here from the message model
  override val eid: String = messageModel.eid
  override val type: MessageModel.Type = messageModel.type
  override val permissions: String = messageModel.permissions

  // Compares the delegated values rather than the delegate instances
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requiring the exact same class keeps equality symmetric: a subclass, or another MessageModel
    // holding the same values, is never equal to this one.
    if (javaClass != other?.javaClass) return false

    other as CommentModel

    // Each check returns at the first mismatch. Every value compared here also feeds hashCode, so
    // objects that are equal always hash alike.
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
    if (body != other.body) return false
    if (mentions != other.mentions) return false
    if (numRecipients != other.numRecipients) return false
    if (recipients != other.recipients) return false
    if (createdDate != other.createdDate) return false
    if (attachments != other.attachments) return false
    if (isPostingFailed != other.isPostingFailed) return false
    if (editedDate != other.editedDate) return false
    if (isEdited != other.isEdited) return false
    if (isDeleted != other.isDeleted) return false
    if (deletedBy != other.deletedBy) return false
    if (parentEid != other.parentEid) return false

    return true
  }

  /**
   * Folds the same 22 values as equals, in the same order, with multiplier 31, and Int overflow
   * wraps silently. Example: with an eid hash of 5 and a type hash of 2, result becomes 31 × 5 + 2
   * = 157 before permissions are mixed in.
   */
  override fun hashCode(): Int {
    var result = eid.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + permissions.hashCode()
    result = 31 * result + isLiked.hashCode()
    // numLikes is already an Int, so it is added as it is rather than hashed.
    result = 31 * result + numLikes
    // A nullable value adds 0 when null, which matches equals treating two nulls as equal.
    result = 31 * result + (authorEid?.hashCode() ?: 0)
    result = 31 * result + authorAvatar.hashCode()
    result = 31 * result + authorName.hashCode()
    result = 31 * result + authorState.hashCode()
    result = 31 * result + isExternalAuthor.hashCode()
    result = 31 * result + body.hashCode()
    result = 31 * result + mentions.hashCode()
    result = 31 * result + numRecipients
    result = 31 * result + recipients.hashCode()
    result = 31 * result + createdDate.hashCode()
    result = 31 * result + attachments.hashCode()
    result = 31 * result + isPostingFailed.hashCode()
    result = 31 * result + (editedDate?.hashCode() ?: 0)
    result = 31 * result + isEdited.hashCode()
    result = 31 * result + isDeleted.hashCode()
    result = 31 * result + (deletedBy?.hashCode() ?: 0)
    result = 31 * result + parentEid.hashCode()
    return result
  }

  companion object {
    @Suppress("LongMethod")
    fun fromLegacyMessage(message: MessageResponse) = CommentModel(
      messageModel = LegacyMessageModel(message),
      likeableModel = LegacyLikeableModel(message),
      hasAuthorModel = LegacyHasAuthorModel(message),
      hasUserAuthorModel = LegacyHasUserAuthorModel(message),
      hasRecipientsModel = LegacyHasRecipientsModel(message),
      hasBodyModel = LegacyHasBodyModel(message),
      hasDateModel = LegacyHasDateModel(message),
      hasAttachmentsModel = LegacyHasAttachmentsModel(message),
      postableModel = LegacyPostableModel(message),
      editableModel = LegacyEditableModel(message),
      deletableModel = LegacyDeletableModel(message),
      hasParentModel = LegacyHasParentModel(message),
    )
  }
}
