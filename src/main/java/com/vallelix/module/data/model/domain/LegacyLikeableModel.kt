/*
 * Reads the like state of a message response; without end-user metadata the message counts as not
 * liked.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

internal class LegacyLikeableModel(message: MessageResponse) : LikeableModel, MessageModel by LegacyMessageModel(message) {
    override val isLiked: Boolean = message.endUserMetadata?.hasLiked ?: false
    override val numLikes: Int = message.numLikes
}
