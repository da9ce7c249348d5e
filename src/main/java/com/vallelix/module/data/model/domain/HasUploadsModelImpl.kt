/*
 * Builds a message model that holds uploads, along with the base message fields.
 */
package com.vallelix.module.data.model.domain

data class HasUploadsModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val uploads: List<UploadModel>
) : HasUploadsModel, MessageModel {
    /**
     * Copies eid, type and permissions from an existing message, so callers pass only the uploads.
     */
    constructor(messageModel: MessageModel, uploads: List<UploadModel>) : this(
        messageModel.eid,
        messageModel.type,
        messageModel.permissions,
        uploads
    )
}
