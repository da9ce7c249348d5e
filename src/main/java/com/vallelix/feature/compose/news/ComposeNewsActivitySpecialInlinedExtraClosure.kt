/*
 * Wraps an activity and key as a no-argument function; every call fetches a nullable String
 * through extraInternal anew, so nothing is cached.
 */
package com.vallelix.feature.compose.news

import android.app.Activity
import com.vallelix.util.extraInternal

internal class ComposeNewsActivitySpecialInlinedExtraClosure(
    private val activity: Activity,
    private val key: String
) : () -> String? {
    override fun invoke(): String? = extraInternal(activity, key, String::class.java)
}
