/*
 * Reports the subscription state of a message response, treating missing end-user metadata as not
 * subscribed.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

internal class LegacySubscribableModel(message: MessageResponse) : SubscribableModel, MessageModel by LegacyMessageModel(message) {
    override val isSubscribed: Boolean = message.endUserMetadata?.isSubscribed ?: false
}
