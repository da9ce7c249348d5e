/*
 * Adapts a MessageResponse into an EditableModel whose editedDate is lastEdited, delegating
 * MessageModel members to LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import java.util.Date

class LegacyEditableModel(message: MessageResponse) :
    EditableModel, MessageModel by LegacyMessageModel(message) {

    override val editedDate: Date? = message.lastEdited
}
