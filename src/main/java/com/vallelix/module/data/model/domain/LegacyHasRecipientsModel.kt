/*
 * Exposes the recipient count and recipients of a MessageResponse alongside delegated MessageModel
 * members.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasRecipientsModel(message: MessageResponse):
    MessageModel by LegacyMessageModel(message), HasRecipientsModel {

    override val numRecipients = message.numRecipients

    /**
     * A single embedded recipient wins over the recipients list, and with neither the list is
     * empty.
     */
    override val recipients = message.embedded?.recipient?.let { listOf(it.toModel()) }
        ?: message.embedded?.recipients?.map { it.toModel() } ?: emptyList()

}
