/*
 * Reads the author from the message's embedded data; without one, eid is null while avatar and
 * name are empty strings.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasAuthorModel(message: MessageResponse) : HasAuthorModel,
    MessageModel by LegacyMessageModel(message) {

    private val author = message.embedded?.author

    override val authorEid: String? = author?.eid
    override val authorAvatar: String = author?.avatarThumbnailUrl ?: ""
    override val authorName: String = author?.fullName ?: ""
}
