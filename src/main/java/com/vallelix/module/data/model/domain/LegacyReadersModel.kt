/*
 * Wraps a message response to expose its reader count alongside the delegated message fields.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

internal class LegacyReadersModel(message: MessageResponse) : ReadersModel, MessageModel by LegacyMessageModel(message) {
    override val numReaders: Int = message.numReaders
}
