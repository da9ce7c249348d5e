/*
 * Builds a message model with a recipient count and list. numRecipients is stored as given, and
 * nothing here ties it to recipients.size.
 */
package com.vallelix.module.data.model.domain

data class HasRecipientsModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val numRecipients: Int,
    override val recipients: List<RecipientModel>
) : HasRecipientsModel, MessageModel {
    /**
     * Takes eid, type and permissions from another message and adds the recipient data.
     */
    constructor(messageModel: MessageModel, numRecipients: Int, recipients: List<RecipientModel>) : this(
        messageModel.eid,
        messageModel.type,
        messageModel.permissions,
        numRecipients,
        recipients
    )
}
