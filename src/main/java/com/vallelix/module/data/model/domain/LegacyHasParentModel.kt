/*
 * Exposes a MessageResponse's parent eid, and throws NullPointerException at construction when it
 * is absent.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasParentModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasParentModel {

    override val parentEid = message.parentEid!!

}
