/*
 * Wraps an activity and key as a () -> String?; each invoke re-reads through extraInternal, and
 * operator just matches the inherited Function0.invoke.
 */
package com.vallelix.feature.compose.news

import android.app.Activity
import com.vallelix.util.extraInternal

internal class ComposeNewsActivitySpecialInlinedExtraClosure2(
    private val activity: Activity,
    private val key: String
) : () -> String? {
    override operator fun invoke(): String? = extraInternal(activity, key, String::class.java)
}
