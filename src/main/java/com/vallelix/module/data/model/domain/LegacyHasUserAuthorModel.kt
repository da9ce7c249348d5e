/*
 * Exposes the author's state and whether the author is external for a message response, and
 * delegates the shared message fields.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

internal class LegacyHasUserAuthorModel(message: MessageResponse) : HasUserAuthorModel, MessageModel by LegacyMessageModel(message) {

    private val authorModel = message.embedded?.author?.let { response -> response.toModel() }

    /**
     * With no embedded author, the author counts as active and not external.
     */
    override val authorState: UserModel.UserState = authorModel?.userState ?: UserModel.UserState.ACTIVE
    override val isExternalAuthor: Boolean = authorModel?.isExternal ?: false
}
