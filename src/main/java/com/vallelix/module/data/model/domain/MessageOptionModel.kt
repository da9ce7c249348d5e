/*
 * Domain record of an option applied to one message, with optional pin expiry and author.
 */
package com.vallelix.module.data.model.domain

import java.time.ZonedDateTime

data class MessageOptionModel(
    val messageEid: String,
    val type: OptionType,
    val messageType: MessageModel.Type,
    val pinnedUntilDate: ZonedDateTime? = null,

    val authorEid: String?
)
