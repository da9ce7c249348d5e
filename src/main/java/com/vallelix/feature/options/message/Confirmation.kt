/*
 * Holds a message option awaiting confirmation, with its dialog texts and an optional zoned date.
 */
package com.vallelix.feature.options.message

import java.time.ZonedDateTime

data class Confirmation(
    val option: MessageOption,
    val text: Text,
    val date: ZonedDateTime? = null
) {
    data class Text(
        val title: String,
        val bodyText: String,
        val confirmationButtonText: String
    )
}
