/*
 * Adapts a MessageResponse into a DeletableModel, copying deletedBy and delegating MessageModel
 * members to LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyDeletableModel(message: MessageResponse) :
    DeletableModel, MessageModel by LegacyMessageModel(message) {

    override val deletedBy: String? = message.deletedBy
}
