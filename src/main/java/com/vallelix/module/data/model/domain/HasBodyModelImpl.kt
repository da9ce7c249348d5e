/*
 * Builds a message model that carries a body text and its mentions, along with the base message
 * fields.
 */
package com.vallelix.module.data.model.domain

data class HasBodyModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String,
    override val body: String,
    override val mentions: List<MentionModel>
) : HasBodyModel, MessageModel {
    /**
     * Copies eid, type and permissions from an existing message, so callers only supply the body
     * and its mentions.
     */
    constructor(messageModel: MessageModel, body: String, mentions: List<MentionModel>) : this(
        messageModel.eid,
        messageModel.type,
        messageModel.permissions,
        body,
        mentions
    )
}
