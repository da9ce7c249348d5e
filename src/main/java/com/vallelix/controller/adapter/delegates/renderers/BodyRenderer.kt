/*
 * Turns a message body into clickable text in a TextView and shows or hides an optional read-more
 * view. The text view is set up once when the renderer is made. Each render rebuilds the spannable
 * from the body's display text, so no spans from a previous message remain.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import com.vallelix.extensions.ViewUtils
import com.vallelix.ui.models.HasBody
import com.vallelix.ui.models.Message
import com.vallelix.util.ClickableURLSpan
import com.vallelix.util.NetworkColors

/** Shows a message's text with clickable mentions and links, cut with a "read more" when it is too long. */
class BodyRenderer(
    private val messageBodyText: TextView,
    private val messageReadMoreText: View?,
    private val userClickListener: (String?) -> Unit,
    private val messageClickListener: (Message) -> Unit,
    private val urlClickListener: (String) -> Unit,
) : Rendererer<HasBody> {

    init {
        // Without this movement method, the ClickableSpans set in render would not receive taps.
        messageBodyText.movementMethod = LinkMovementMethod.getInstance()
        messageBodyText.setLinkTextColor(NetworkColors.getInstance().networkLinkColor)
    }

    override fun render(item: HasBody) {
        val body = item.body
        val text = SpannableString(body.displayText)
        // Linkify marks web urls with URLSpans; each one is then swapped in place for a
        // ClickableURLSpan over the same range, so a tap goes to urlClickListener.
        Linkify.addLinks(text, Linkify.WEB_URLS)
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(ClickableURLSpan(span.url, urlClickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // A mention covers start to start plus length; for example, start 6 and length 5 spans
        // characters 6 to 10. The range must lie inside the display text, or setSpan throws.
        body.userMentions.forEach { mention ->
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = userClickListener(mention.eid)
            }, mention.start, mention.start + mention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        messageBodyText.text = text
        // An empty body hides the text view.
        ViewUtils.setVisible(messageBodyText, text.isNotEmpty())
        // The read-more view is shown only when the body is too long, and tapping it opens the
        // message.
        messageReadMoreText?.let { readMore ->
            ViewUtils.setVisible(readMore, body.isTooLong)
            readMore.setOnClickListener { messageClickListener(item) }
        }
    }
}
