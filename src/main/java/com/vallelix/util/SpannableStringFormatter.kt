/*
 * Builds a spanned string from a format. The text between placeholders is copied as it is, each
 * placeholder is replaced by its argument, and any spans on the argument are copied across at
 * offsets shifted to where the argument landed. Numbered placeholders pick their argument
 * directly, plain ones take the next argument in order, and %% becomes a single percent sign.
 */
package com.vallelix.util

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import javax.inject.Inject

/** Fills a format's `%1$s` / `%s` / `%d` placeholders with char sequences, keeping their spans (e.g. bold names). */
class SpannableStringFormatter @Inject constructor() {

    fun formatSpannableString(format: String, vararg args: CharSequence?): SpannableString {
        val out = SpannableStringBuilder()
        // Index of the next argument for unnumbered placeholders; numbered placeholders do not
        // advance it.
        var next = 0
        var i = 0
        val matcher = PLACEHOLDER.matcher(format)
        while (matcher.find()) {
            out.append(format, i, matcher.start())
            if (matcher.group() == "%%") {
                out.append('%')
            } else {
                // %2$s gives index 1, while a plain %s uses next and then increments it. An index
                // outside args, including one from %0$s, or a null argument becomes empty text.
                val index = matcher.group(1)?.toInt()?.minus(1) ?: next++
                val arg = args.getOrNull(index) ?: ""
                // Spans move by start: a span over 0–4 in an argument appended at offset 6 ends up
                // over 6–10.
                val start = out.length
                out.append(arg)
                if (arg is Spanned) {
                    arg.getSpans(0, arg.length, Any::class.java).forEach { span ->
                        out.setSpan(span, start + arg.getSpanStart(span), start + arg.getSpanEnd(span), arg.getSpanFlags(span))
                    }
                }
            }
            i = matcher.end()
        }
        // Copies the text after the last placeholder.
        out.append(format, i, format.length)
        return SpannableString(out)
    }

    private companion object {
        /**
         * Matches %s, %d, their numbered forms such as %1$s, and %%; any other specifier, such as
         * %f, is copied through as text.
         */
        val PLACEHOLDER: java.util.regex.Pattern = java.util.regex.Pattern.compile("%(?:(\\d+)\\$)?[sd]|%%")
    }
}
