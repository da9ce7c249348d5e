/*
 * Plain value holder implementing MessageModel, with equality over all three properties.
 */
package com.vallelix.module.data.model.domain

data class MessageModelImpl(
    override val eid: String,
    override val type: MessageModel.Type,
    override val permissions: String
) : MessageModel
