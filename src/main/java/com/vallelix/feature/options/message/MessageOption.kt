/*
 * Describes one option shown for a message: its identity, its type, its author, and its primary
 * and optional secondary text.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType

data class MessageOption(
    val messageEid: String,
    val messageType: MessageModel.Type,
    val optionType: OptionType,
    val authorEid: String?,
    val text: String,
    val textSecondary: String? = null
)
