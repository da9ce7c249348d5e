/*
 * Builds a tile header as one spanned text. The author name comes first, in bold. If the item has
 * a recipient title, a separator follows, then the recipient, which calls the click listener when
 * tapped.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.vallelix.ui.models.HasAuthor
import com.vallelix.ui.models.HasRecipientTitle
import com.vallelix.ui.models.Message

/** "Author > Recipient" header of a tile; the recipient part opens the recipients. */
class TileHeaderRenderer<T>(
    private val messageHeaderTextView: TextView,
    private val recipientsClickListener: (Message) -> Unit = {},
) : Rendererer<T> where T : HasAuthor, T : HasRecipientTitle {

    override fun render(item: T) {
        val text = SpannableStringBuilder(item.authorName)
        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        item.recipientTitle?.let { recipient ->
            text.append(" \u25B8 ")
            // The click span starts after the separator, so only the recipient text is clickable.
            val start = text.length
            // With a parent the recipient reads "parent / name": parentName "Sales" and name
            // "North" give "Sales / North".
            text.append(recipient.parentName?.let { "$it / ${recipient.name}" } ?: recipient.name)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = recipientsClickListener(item)
            }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        messageHeaderTextView.text = text
    }
}
