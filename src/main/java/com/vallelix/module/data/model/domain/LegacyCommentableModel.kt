/*
 * Adapts a MessageResponse into a CommentableModel, delegating MessageModel members to a
 * LegacyMessageModel of the same response.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyCommentableModel(message: MessageResponse) :
    CommentableModel, MessageModel by LegacyMessageModel(message) {

    override val numComments: Int = message.numComments
    /**
     * Missing embedded data or commenters give an empty list.
     */
    override val recentCommenters: List<UserModel> =
        message.embedded?.recentCommenters?.map { it.toModel() } ?: emptyList()
}
