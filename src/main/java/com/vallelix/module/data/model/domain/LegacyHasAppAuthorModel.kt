/*
 * Presents a message's embedded app as its author, with MessageModel members delegated to
 * LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.ApplicationResponse
import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasAppAuthorModel(message: MessageResponse) : HasAuthorModel,
    MessageModel by LegacyMessageModel(message) {

    val app: ApplicationResponse? = message.embedded?.app
    override val authorEid: String? = app?.eid
    /**
     * Without an app, authorEid is null and the avatar and name fall back to empty strings.
     */
    override val authorAvatar: String = app?.iconThumbnailUrl ?: ""
    override val authorName: String = app?.localName ?: ""
}
