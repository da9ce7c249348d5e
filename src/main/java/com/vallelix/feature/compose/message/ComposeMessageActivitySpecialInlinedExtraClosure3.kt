/*
 * Deferred lookup: invoking passes the stored activity, key and String class to extraInternal and
 * returns whatever nullable String comes back.
 */
package com.vallelix.feature.compose.message

import android.app.Activity
import com.vallelix.util.extraInternal

class ComposeMessageActivitySpecialInlinedExtraClosure3(
    private val activity: Activity,
    private val key: String
) : () -> String? {
    override fun invoke(): String? =
        extraInternal(activity, key, String::class.java)
}
