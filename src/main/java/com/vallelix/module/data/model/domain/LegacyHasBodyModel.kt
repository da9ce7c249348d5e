package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasBodyModel(message: MessageResponse) :
    HasBodyModel, MessageModel by LegacyMessageModel(message) {

    override val body: String = message.body ?: ""
    /**
     * Keeps only mentions typed "user" and maps offset to start. A missing mention list gives an
     * empty list.
     */
    override val mentions: List<MentionModel> =
        message.mentions
            ?.filter { it.type == "user" }
            ?.map {
                MentionModel(
                    start = it.offset,
                    length = it.length,
                    eid = it.eid,
                    type = MentionModel.Type.USER
                )
            } ?: emptyList()
}
