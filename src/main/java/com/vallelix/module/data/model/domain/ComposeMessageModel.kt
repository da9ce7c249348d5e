/*
 * Assembles a message being composed from six capability delegates: identity, body, recipients,
 * attachments, conversation and uploads. Unlike CommentModel, the delegates are kept as private
 * properties. The class body itself only reads messageModel, to settle the three properties that
 * several interfaces share. equals and hashCode compare ten values read through the delegates, so
 * two instances built from different delegate objects are equal when those values match.
 */
package com.vallelix.module.data.model.domain

class ComposeMessageModel(
  private val messageModel: MessageModel,
  private val hasBodyModel: HasBodyModel,
  private val hasRecipientsModel: HasRecipientsModel,
  private val hasAttachmentsModel: HasAttachmentsModel,
  private val hasConversationModel: HasConversationModel,
  private val hasUploadsModel: HasUploadsModel,
) : MessageModel by messageModel,
  HasBodyModel by hasBodyModel,
  HasRecipientsModel by hasRecipientsModel,
  HasAttachmentsModel by hasAttachmentsModel,
  HasConversationModel by hasConversationModel,
  HasUploadsModel by hasUploadsModel {

  // Inherited through several delegated interfaces, so resolved here from the message model
  override val eid: String = messageModel.eid
  override val type: MessageModel.Type = messageModel.type
  override val permissions: String = messageModel.permissions

  // Compares the delegated values rather than the delegate instances
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requiring the exact same class keeps equality symmetric.
    if (javaClass != other?.javaClass) return false

    other as ComposeMessageModel

    if (eid != other.eid) return false
    if (type != other.type) return false
    if (permissions != other.permissions) return false
    if (body != other.body) return false
    if (mentions != other.mentions) return false
    if (numRecipients != other.numRecipients) return false
    if (recipients != other.recipients) return false
    if (attachments != other.attachments) return false
    if (otherUserEid != other.otherUserEid) return false
    if (uploads != other.uploads) return false

    return true
  }

  /**
   * Mixes the same ten values as equals with multiplier 31. otherUserEid adds 0 when null, and
   * numRecipients is added directly as an Int.
   */
  override fun hashCode(): Int {
    var result = eid.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + permissions.hashCode()
    result = 31 * result + body.hashCode()
    result = 31 * result + mentions.hashCode()
    result = 31 * result + numRecipients
    result = 31 * result + recipients.hashCode()
    result = 31 * result + attachments.hashCode()
    result = 31 * result + (otherUserEid?.hashCode() ?: 0)
    result = 31 * result + uploads.hashCode()
    return result
  }
}
