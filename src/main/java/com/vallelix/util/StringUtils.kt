/*
 * Shortens counts for display, with the US locale so the decimal mark is always a dot.
 */
package com.vallelix.util

import java.util.Locale

object StringUtils {

    /** A count in short form: 999, 1.2K, 3.4M. */
    @JvmStatic
    fun abbreviateNumeral(count: Int): String = when {
        count < 1_000 -> count.toString()
        // 1,000 gives 1.0K, which becomes 1K; 999,999 rounds to 1000K.
        count < 1_000_000 -> String.format(Locale.US, "%.1fK", count / 1_000.0).replace(".0K", "K")
        else -> String.format(Locale.US, "%.1fM", count / 1_000_000.0).replace(".0M", "M")
    }
}
