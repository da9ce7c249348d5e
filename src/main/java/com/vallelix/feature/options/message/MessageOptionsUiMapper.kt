/*
 * Builds the rows and confirmations that the message options list shows, using the string provider
 * for every piece of text. A row gets a secondary line only when the model has a pin end date.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageOptionModel
import javax.inject.Inject

class MessageOptionsUiMapper @Inject constructor(private val messageOptionsStringProvider: MessageOptionsStringProvider) {

    fun map(model: MessageOptionModel): MessageOption = MessageOption(
        messageEid = model.messageEid,
        messageType = model.messageType,
        optionType = model.type,
        authorEid = model.authorEid,
        text = messageOptionsStringProvider.optionText(model.type),
        textSecondary = model.pinnedUntilDate?.let(messageOptionsStringProvider::pinnedUntil),
    )

    /**
     * Wraps the row that map would build, so the row and its confirmation always agree. It adds
     * the confirmation text for the option type and passes the raw pin date on.
     */
    fun confirmation(model: MessageOptionModel): Confirmation =
        Confirmation(map(model), messageOptionsStringProvider.confirmationText(model.type), model.pinnedUntilDate)
}
