package com.vallelix.extensions

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import java.net.URI
import java.net.URISyntaxException

/** The whole text in a bold span. */
fun CharSequence.toBold(): SpannableString =
    SpannableString(this).apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

fun String.toUri(): Uri = Uri.parse(this)

/** Null for a null or empty string, the string itself otherwise. */
fun String?.emptyToNull(): String? = if (isNullOrEmpty()) null else this

/** The number of symbols (Unicode code points) in the text: an emoji made of a surrogate pair counts once. */
fun String.symbolsCount(): Int = codePointCount(0, length)

/** Like [CharSequence.subSequence], with [start] and [end] clamped to the text's bounds instead of throwing. */
fun CharSequence.safeSubSequence(start: Int, end: Int): CharSequence {
    val safeStart = start.coerceIn(0, length)
    val safeEnd = end.coerceIn(safeStart, length)
    return subSequence(safeStart, safeEnd)
}

/** True when the text is a well-formed absolute URI, e.g. "https://host/path" or "mailto:someone@host". */
fun String.isValidUri(): Boolean {
    val uri = try {
        URI(trim())
    } catch (exception: URISyntaxException) {
        return false
    }
    return !uri.scheme.isNullOrBlank() && (uri.isOpaque || !uri.host.isNullOrBlank())
}
