/*
 * Saves the text of a message being composed, together with the mention ranges carried by its
 * spans.
 */
package com.vallelix.usecase

import javax.inject.Inject
import android.text.Spannable

import com.vallelix.controller.message.MentionSpan
import com.vallelix.module.data.model.domain.MentionModel
import com.vallelix.storage.repository.ComposeRepository

class UpdateComposeMessageBodyUseCase @Inject constructor(private val composeRepository: ComposeRepository) {
    fun execute(messageEid: String, text: CharSequence) {
        composeRepository.updateBody(messageEid, text.toString(), collectMentions(text))
    }

    private fun collectMentions(charSequence: CharSequence): List<MentionModel> {
        // Plain strings carry no spans, so they yield no mentions.
        val spannable = charSequence as? Spannable ?: return emptyList()

        val spans = spannable.getSpans(0, spannable.length, MentionSpan::class.java)
        // Each MentionSpan becomes a range: a span from 5 to 11 gives start 5 and length 6, and
        // every mention is typed USER.
        return spans.map { span ->
            MentionModel(
                start = spannable.getSpanStart(span),
                length = spannable.getSpanEnd(span) - spannable.getSpanStart(span),
                eid = span.eid,
                type = MentionModel.Type.USER
            )
        }
    }
}
