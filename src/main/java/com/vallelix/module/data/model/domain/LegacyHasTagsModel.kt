/*
 * Exposes a MessageResponse's embedded tags as TagModel values alongside delegated MessageModel
 * members.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.TagResponse

class LegacyHasTagsModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasTagsModel {

    override val tags: List<TagModel> =
        message.embedded?.tags?.map(TagResponse::toDomain) ?: emptyList()

}
