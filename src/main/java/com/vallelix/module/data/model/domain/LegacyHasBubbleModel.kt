/*
 * Adapts a MessageResponse into a HasBubbleModel, delegating the MessageModel members to a
 * LegacyMessageModel built from the same response.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasBubbleModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasBubbleModel {

    /**
     * Null unless the response has a bubble whose reason is non-null.
     */
    override val bubble: BubbleModel? = message.bubble
        ?.takeIf { it.reason != null }
        ?.let {
            BubbleModel(
                bubbled = it.bubbled,
                numRecentCommenters = it.numRecentCommenters,
                reason = it.reason,
            )
        }

}
