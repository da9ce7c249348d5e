/*
 * Holds a message body, deriving shortened display text and the user mentions that still fit
 * within it.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.MentionModel

data class Body(
    val fullText: CharSequence,
    val isTooLong: Boolean,
    val mentions: List<MentionModel>,
    val maxTextLength: Int,
    val isHtml: Boolean = false,
) {
    val displayText: CharSequence
        get() =
            when {
                // With maxTextLength 5, "Hello world" becomes "Hello...", so the ellipsis goes
                // past the limit.
                isTooLong && fullText.length > maxTextLength -> fullText.substring(0, maxTextLength) + "..."
                else -> fullText
            }

    val userMentions get() = mentions.filter { it.type == MentionModel.Type.USER && it.start + it.length <= displayText.length }
}
