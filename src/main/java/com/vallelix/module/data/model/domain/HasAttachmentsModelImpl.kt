/*
 * Concrete message with attachments, built directly or from any MessageModel plus a separate
 * attachment list.
 */
package com.vallelix.module.data.model.domain

data class HasAttachmentsModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val attachments: List<AttachmentModel>
) : HasAttachmentsModel {
    /**
     * Copies eid, type and permissions from the given message and pairs them with the new list.
     */
    constructor(messageModel: MessageModel, attachments: List<AttachmentModel>) : this(
        messageModel.eid,
        messageModel.type,
        messageModel.permissions,
        attachments
    )
}
